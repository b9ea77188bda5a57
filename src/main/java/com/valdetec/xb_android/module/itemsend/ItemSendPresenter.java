/*
 * Sits between the item delivery screens and ItemSendModel. It casts each untyped reply to its
 * entity type and forwards it to a view. Each constructor stores one view and leaves the other
 * null. List calls and ITEMSEND completion need the list-view constructor, while details, cancel
 * and DETAILS completion need the details-view one.
 */
package com.valdetec.xb_android.module.itemsend;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ItemSendDetailsInfo;
import com.valdetec.xb_android.entity.ItemSendInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ItemSendPresenter implements ItemSendContract.ItemSendPresenter {
    private ItemSendContract.ItemSendModel itemSendModel;
    private ItemSendContract.ItemSendView itemSendView;
    /**
     * Null when the list-view constructor was used.
     */
    private ItemSendContract.ItemSendDetailsView itemSendDetailsView;

    public ItemSendPresenter(ItemSendContract.ItemSendView itemSendView) {
        this.itemSendView = itemSendView;
        itemSendModel = new ItemSendModel();
    }

    public ItemSendPresenter(ItemSendContract.ItemSendDetailsView itemSendDetailsView) {
        this.itemSendDetailsView = itemSendDetailsView;
        itemSendModel = new ItemSendModel();
    }

    @Override
    public void deliverylist(String Authorization, int sendType, int Page, String Keyword) {
        itemSendModel.deliverylist(Authorization, sendType, Page, Keyword, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object obj) {
                // The cast assumes the list reply is parsed as ItemSendInfo. Any other type would
                // throw ClassCastException here, on the main thread.
                itemSendView.resultDeliverylist((ItemSendInfo) obj);
            }

            @Override
            public void onFaild(String code, int flag) {
                // The first argument is the message text and the second the numeric code, passed
                // on in that order.
                itemSendView.resultMsg(code, flag);
            }
        });
    }

    @Override
    public void deliverydetails(String Authorization, int id) {
        itemSendModel.deliverydetails(Authorization, id, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object obj) {
                itemSendDetailsView.resultDeliverydetails((ItemSendDetailsInfo) obj);
            }

            @Override
            public void onFaild(String code, int flag) {
                itemSendDetailsView.resultMsg(code, flag);
            }
        });
    }

    @Override
    public void deliverycomplete(String Authorization, String order, ItemSendActivity.Type type) {
        // The two branches differ only in which view gets the reply. A type matching neither value
        // sends no request at all.
        if (type == ItemSendActivity.Type.ITEMSEND) {
            itemSendModel.deliverycomplete(Authorization, order, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object obj) {
                    itemSendView.resultDeliverycomplete((BaseResultsInfo) obj);
                }

                @Override
                public void onFaild(String code, int flag) {
                    itemSendView.resultMsg(code, flag);
                }
            });
        }
        if (type == ItemSendActivity.Type.DETAILS) {
            itemSendModel.deliverycomplete(Authorization, order, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object obj) {
                    itemSendDetailsView.resultDeliverycomplete((BaseResultsInfo) obj);
                }

                @Override
                public void onFaild(String code, int flag) {
                    itemSendDetailsView.resultMsg(code, flag);
                }
            });
        }
    }

    @Override
    public void cancelTheorder(String Authorization, String order, String context) {
        itemSendModel.cancelTheorder(Authorization, order, context, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object obj) {
                // Cancellation replies go to the details view, so the presenter must have been
                // built with one.
                itemSendDetailsView.resultCancelTheorder((BaseResultsInfo) obj);
            }

            @Override
            public void onFaild(String code, int flag) {
                itemSendDetailsView.resultMsg(code, flag);
            }
        });
    }
}
