/*
 * Holds a user-info result: a success flag, a message, the login uid and a nested ModelBean with
 * the user's profile and session fields. It has only plain getters and setters with no checks or
 * defaults. Reference fields therefore stay null and numeric fields zero or false until a setter
 * runs, and nothing ties the flag to the other fields.
 */
package com.valdetec.xb_android.entity;

/**
 * 功能:用户信息
 */
public class UserInfo {

    /**
     * Whether the request succeeded; a new object reports false.
     */
    private boolean success;
    /**
     * Message that comes with the result, null until set.
     */
    private String msg;
    private String login_uid;
    /**
     * Profile block, null until set, so any read of its fields needs a non-null model first.
     */
    private ModelBean model;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLogin_uid() {
        return login_uid;
    }

    public void setLogin_uid(String login_uid) {
        this.login_uid = login_uid;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Static nested class, so it can be built and filled without a UserInfo instance. Its fields
     * keep their capitalised names and each accessor follows them, as getNetNo does for NetNo.
     */
    public static class ModelBean {

        private int NetNo;
        private String EmpName;
        private String Photo;
        /**
         * Held as a long, unlike NetNo and DeparId, which are ints.
         */
        private long UserNo;
        private String Mobile;
        private String BankNo;
        private String Depar;
        private int DeparId;
        private String City;
        private String WorkAge;
        private String Join;
        private String OpenId;
        /**
         * Session token string, stored as given with no parsing or expiry check here.
         */
        private String Token;
        /**
         * Primitive flag, false until set.
         */
        private boolean IsLocal;
        private String Driverid;
        /**
         * Typed Object, so any assigned value is held as is and readers must cast it before use.
         */
        private Object org_name;
        private String Compay;

        public int getNetNo() {
            return NetNo;
        }

        public void setNetNo(int NetNo) {
            this.NetNo = NetNo;
        }

        public String getEmpName() {
            return EmpName;
        }

        public void setEmpName(String EmpName) {
            this.EmpName = EmpName;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public long getUserNo() {
            return UserNo;
        }

        public void setUserNo(long UserNo) {
            this.UserNo = UserNo;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getBankNo() {
            return BankNo;
        }

        public void setBankNo(String BankNo) {
            this.BankNo = BankNo;
        }

        public String getDepar() {
            return Depar;
        }

        public void setDepar(String Depar) {
            this.Depar = Depar;
        }

        public int getDeparId() {
            return DeparId;
        }

        public void setDeparId(int DeparId) {
            this.DeparId = DeparId;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getWorkAge() {
            return WorkAge;
        }

        public void setWorkAge(String WorkAge) {
            this.WorkAge = WorkAge;
        }

        public String getJoin() {
            return Join;
        }

        public void setJoin(String Join) {
            this.Join = Join;
        }

        public String getOpenId() {
            return OpenId;
        }

        public void setOpenId(String OpenId) {
            this.OpenId = OpenId;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        /**
         * The getter name is the is-prefix plus the field name, which gives isIsLocal.
         */
        public boolean isIsLocal() {
            return IsLocal;
        }

        public void setIsLocal(boolean IsLocal) {
            this.IsLocal = IsLocal;
        }

        public String getDriverid() {
            return Driverid;
        }

        public void setDriverid(String Driverid) {
            this.Driverid = Driverid;
        }

        public Object getOrg_name() {
            return org_name;
        }

        public void setOrg_name(Object org_name) {
            this.org_name = org_name;
        }

        public String getCompay() {
            return Compay;
        }

        public void setCompay(String Compay) {
            this.Compay = Compay;
        }
    }
}
