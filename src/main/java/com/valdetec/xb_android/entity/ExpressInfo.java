/*
 * Models a tracking query result on three levels. The outer level holds a status, code, message
 * and record count. Below it is a list of result records with signer, site and time details, and
 * inside each record is a list of scan events. Many fields are typed Object, so they hold whatever
 * value is assigned without conversion, and every list stays null until set.
 */
package com.valdetec.xb_android.entity;

import java.util.List;

public class ExpressInfo {

    /**
     * Status is a boolean kept apart from the text StatusCode; nothing here keeps the two
     * consistent, so a true Status can sit beside any code.
     */
    private boolean Status;
    /**
     * Free text with no format enforced here, like StatusMessage.
     */
    private String ResultValue;
    private String StatusCode;
    private String StatusMessage;
    /**
     * Set independently of Data, so it need not equal Data.size(); a count of 5 beside a list of 2
     * is accepted.
     */
    private int RecordCount;
    /**
     * Null until setData is called, and getData returns this same list reference, so callers
     * adding to it change this object.
     */
    private List<DataBean> Data;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String ResultValue) {
        this.ResultValue = ResultValue;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String StatusMessage) {
        this.StatusMessage = StatusMessage;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One result record; apart from ScanList, only Id, SignMan and CreateOn are typed String and
     * the rest are Object, so a reader must check the runtime type, for example with instanceof
     * String, before casting.
     */
    public static class DataBean {

        private String Id;// 结果集编号
        private String SignMan;// 签收人
        /**
         * Calling toString on a non-null Object value gives text without a cast, but a null value
         * must be checked first.
         */
        private Object SendMan;// 发件人
        private Object UploadSiteName;// 上传站点
        private Object SendSiteName;// 发件站点
        private Object SendSiteMobile;// 发件站点电话
        private Object TargetSiteName;// 到件站点
        private Object TargetSiteMobile;// 到件站点电话
        private Object CurrentSiteName;// 当前站点
        private Object CurrentSiteMobile;// 当前站点电话
        private Object CurrentType;
        private Object SignTime;// 签收时间
        private Object UploadTime;// 上传时间
        /**
         * Plain text; it is not parsed into a date here.
         */
        private String CreateOn;
        /**
         * Held as Object, not as a List, so iterating it needs a type check and a cast first.
         */
        private Object BillCodeList;
        /**
         * Null until set; each element is one scan event, kept in the order the list was given,
         * since nothing here sorts it.
         */
        private List<ScanListBean> ScanList;// 物流动态>>

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getSignMan() {
            return SignMan;
        }

        public void setSignMan(String SignMan) {
            this.SignMan = SignMan;
        }

        public Object getSendMan() {
            return SendMan;
        }

        public void setSendMan(Object SendMan) {
            this.SendMan = SendMan;
        }

        public Object getUploadSiteName() {
            return UploadSiteName;
        }

        public void setUploadSiteName(Object UploadSiteName) {
            this.UploadSiteName = UploadSiteName;
        }

        public Object getSendSiteName() {
            return SendSiteName;
        }

        public void setSendSiteName(Object SendSiteName) {
            this.SendSiteName = SendSiteName;
        }

        public Object getSendSiteMobile() {
            return SendSiteMobile;
        }

        public void setSendSiteMobile(Object SendSiteMobile) {
            this.SendSiteMobile = SendSiteMobile;
        }

        public Object getTargetSiteName() {
            return TargetSiteName;
        }

        public void setTargetSiteName(Object TargetSiteName) {
            this.TargetSiteName = TargetSiteName;
        }

        public Object getTargetSiteMobile() {
            return TargetSiteMobile;
        }

        public void setTargetSiteMobile(Object TargetSiteMobile) {
            this.TargetSiteMobile = TargetSiteMobile;
        }

        public Object getCurrentSiteName() {
            return CurrentSiteName;
        }

        public void setCurrentSiteName(Object CurrentSiteName) {
            this.CurrentSiteName = CurrentSiteName;
        }

        public Object getCurrentSiteMobile() {
            return CurrentSiteMobile;
        }

        public void setCurrentSiteMobile(Object CurrentSiteMobile) {
            this.CurrentSiteMobile = CurrentSiteMobile;
        }

        public Object getCurrentType() {
            return CurrentType;
        }

        public void setCurrentType(Object CurrentType) {
            this.CurrentType = CurrentType;
        }

        public Object getSignTime() {
            return SignTime;
        }

        public void setSignTime(Object SignTime) {
            this.SignTime = SignTime;
        }

        public Object getUploadTime() {
            return UploadTime;
        }

        public void setUploadTime(Object UploadTime) {
            this.UploadTime = UploadTime;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public Object getBillCodeList() {
            return BillCodeList;
        }

        public void setBillCodeList(Object BillCodeList) {
            this.BillCodeList = BillCodeList;
        }

        /**
         * Returns the list reference directly, so callers share any later change made to it.
         */
        public List<ScanListBean> getScanList() {
            return ScanList;
        }

        public void setScanList(List<ScanListBean> ScanList) {
            this.ScanList = ScanList;
        }

        /**
         * One scan event; descriptive details such as ScanType, EmployeeName, UploadDate and Memo
         * are String, while Weight, Pieces and the other Object fields need a type check before
         * use.
         */
        public static class ScanListBean {

            private String Id;
            private String ScanType;// 类型
            private Object PreOrNext;
            private String EmployeeId;
            private Object EmployeeMobile;
            private String PickerName;// 取件/送件人
            private Object PickerMobile;// 取件/送件人电话
            private String PickerId;// 取件/送件人编号
            private String EmployeeName;// 操作人
            private String UploadSiteId;// 上传站点编号
            /**
             * Typed String here but Object in the parent record's field of the same name, so
             * copying the parent's value into it needs a type check and cast.
             */
            private String UploadSiteName;// 上传站点名称
            private Object UploadSiteMobile;// 上传站点电话
            /**
             * ScanDate and UploadDate are both raw text; nothing here parses or compares them, so
             * ordering events by time needs parsing first.
             */
            private String ScanDate;
            private String UploadDate;// 过程发生时间
            private String Memo;// 过程描述
            private Object PdaSn;
            /**
             * As an Object, arithmetic on it needs a check and cast first, for example instanceof
             * Number followed by doubleValue().
             */
            private Object Weight;
            private Object BanCi;
            private Object Pieces;
            private Object Remark;
            private Object GoodsCategory;
            /**
             * Typed Object rather than String, so it needs a null check and a type check before
             * use as a link.
             */
            private Object ImageUrl;
            private Object PackageNo;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getScanType() {
                return ScanType;
            }

            public void setScanType(String ScanType) {
                this.ScanType = ScanType;
            }

            public Object getPreOrNext() {
                return PreOrNext;
            }

            public void setPreOrNext(Object PreOrNext) {
                this.PreOrNext = PreOrNext;
            }

            public String getEmployeeId() {
                return EmployeeId;
            }

            public void setEmployeeId(String EmployeeId) {
                this.EmployeeId = EmployeeId;
            }

            public Object getEmployeeMobile() {
                return EmployeeMobile;
            }

            public void setEmployeeMobile(Object EmployeeMobile) {
                this.EmployeeMobile = EmployeeMobile;
            }

            public String getPickerName() {
                return PickerName;
            }

            public void setPickerName(String PickerName) {
                this.PickerName = PickerName;
            }

            public Object getPickerMobile() {
                return PickerMobile;
            }

            public void setPickerMobile(Object PickerMobile) {
                this.PickerMobile = PickerMobile;
            }

            public String getPickerId() {
                return PickerId;
            }

            public void setPickerId(String PickerId) {
                this.PickerId = PickerId;
            }

            public String getEmployeeName() {
                return EmployeeName;
            }

            public void setEmployeeName(String EmployeeName) {
                this.EmployeeName = EmployeeName;
            }

            public String getUploadSiteId() {
                return UploadSiteId;
            }

            public void setUploadSiteId(String UploadSiteId) {
                this.UploadSiteId = UploadSiteId;
            }

            public String getUploadSiteName() {
                return UploadSiteName;
            }

            public void setUploadSiteName(String UploadSiteName) {
                this.UploadSiteName = UploadSiteName;
            }

            public Object getUploadSiteMobile() {
                return UploadSiteMobile;
            }

            public void setUploadSiteMobile(Object UploadSiteMobile) {
                this.UploadSiteMobile = UploadSiteMobile;
            }

            public String getScanDate() {
                return ScanDate;
            }

            public void setScanDate(String ScanDate) {
                this.ScanDate = ScanDate;
            }

            public String getUploadDate() {
                return UploadDate;
            }

            public void setUploadDate(String UploadDate) {
                this.UploadDate = UploadDate;
            }

            public String getMemo() {
                return Memo;
            }

            public void setMemo(String Memo) {
                this.Memo = Memo;
            }

            public Object getPdaSn() {
                return PdaSn;
            }

            public void setPdaSn(Object PdaSn) {
                this.PdaSn = PdaSn;
            }

            public Object getWeight() {
                return Weight;
            }

            public void setWeight(Object Weight) {
                this.Weight = Weight;
            }

            public Object getBanCi() {
                return BanCi;
            }

            public void setBanCi(Object BanCi) {
                this.BanCi = BanCi;
            }

            public Object getPieces() {
                return Pieces;
            }

            public void setPieces(Object Pieces) {
                this.Pieces = Pieces;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }

            public Object getGoodsCategory() {
                return GoodsCategory;
            }

            public void setGoodsCategory(Object GoodsCategory) {
                this.GoodsCategory = GoodsCategory;
            }

            public Object getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public Object getPackageNo() {
                return PackageNo;
            }

            public void setPackageNo(Object PackageNo) {
                this.PackageNo = PackageNo;
            }
        }
    }
}
