/*
 * Wraps SharedPreferences in static helpers over four separate files: "userInfo" holds the
 * logged-in user's profile, "BankCardInfo" holds one bank card, and "app" and "config" hold flags,
 * strings and ints. Overloads that share a name often read different files. getString(ctx,key) and
 * getInt(ctx,key) read "userInfo", while their three-argument forms read "config". getBoolean
 * reads "app" with a key or "config" without one. A value must be read through the overload that
 * matches the file it was written to. Every write uses commit(), so it finishes before the method
 * returns.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.entity.UserInfo;

public class PrefUtils {


    /**
     * Copies the login uid and the model's fields into "userInfo" under fixed keys, such as
     * "Token". getString, getInt, getLong and getIsLocal read them back by the same key names.
     * getModel() is called for every field, so a null model throws NullPointerException before
     * anything is written.
     */
    public static void setUser(Context ctx, UserInfo userInfo) {


        SharedPreferences sp = ctx.getSharedPreferences("userInfo", ctx.MODE_PRIVATE);
        // A single commit stores all fields together. Keys not listed here, including those
        // written by setString, keep their earlier values.
        sp.edit()
                .putString("login_uid", userInfo.getLogin_uid())
                .putInt("NetNo",userInfo.getModel().getNetNo())

                .putString("EmpName",userInfo.getModel().getEmpName())
                .putString("Photo",userInfo.getModel().getPhoto())
                .putLong("UserNo",userInfo.getModel().getUserNo())
                .putString("Mobile",userInfo.getModel().getMobile())
                .putString("BankNo",userInfo.getModel().getBankNo())
                .putString("Depar",userInfo.getModel().getDepar())
                .putString("City",userInfo.getModel().getCity())
                .putString("WorkAge",userInfo.getModel().getWorkAge())
                .putString("Join",userInfo.getModel().getJoin())
                .putString("OpenId",userInfo.getModel().getOpenId())
                .putString("Token",userInfo.getModel().getToken())

                .putBoolean("IsLocal",userInfo.getModel().isIsLocal())

                .commit();

    }





    /**
     * Returns 0 when no user has been saved, or after clearDataFromLoacl.
     */
    public static int getNetNo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("userInfo", ctx.MODE_PRIVATE);
        return sp.getInt("NetNo", 0);
    }




    public static String getUserName(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("userInfo", ctx.MODE_PRIVATE);
        return sp.getString("EmpName", "");
    }
    /**
     * Fills the caller's bean in place and returns that same object. Only nine profile fields are
     * restored: login_uid, NetNo, OpenId, Token and IsLocal are not set here. A missing key
     * becomes "" or 0L.
     */
    public static UserInfo.ModelBean getSpfUserInfo(Context ctx, UserInfo.ModelBean userInfo) {
        SharedPreferences sp = ctx.getSharedPreferences("userInfo", ctx.MODE_PRIVATE);
        userInfo.setEmpName(sp.getString("EmpName",""));
        userInfo.setPhoto(sp.getString("Photo",""));
        userInfo.setUserNo(sp.getLong("UserNo",0L));
        userInfo.setMobile(sp.getString("Mobile",""));
        userInfo.setBankNo(sp.getString("BankNo",""));
        userInfo.setDepar(sp.getString("Depar",""));
        userInfo.setCity(sp.getString("City",""));
        userInfo.setWorkAge(sp.getString("WorkAge",""));
        userInfo.setJoin(sp.getString("Join",""));
        return userInfo;
    }
    /**
     * Writes into "userInfo", so clearDataFromLoacl also removes anything stored here.
     */
    public static void setString(Context ctx,String key,String value){
        SharedPreferences sp=ctx.getSharedPreferences("userInfo",ctx.MODE_PRIVATE);
        sp.edit().putString(key,value).commit();
    }
    /**
     * Reads "userInfo", not "config" as the three-argument overload does. A missing key returns
     * "".
     */
    public static String getString(Context ctx,String key) {
        SharedPreferences sp=ctx.getSharedPreferences("userInfo",ctx.MODE_PRIVATE);
        return sp.getString(key,"");
    }
    public static int getInt(Context ctx,String key) {
        SharedPreferences sp=ctx.getSharedPreferences("userInfo",ctx.MODE_PRIVATE);
        return sp.getInt(key,0);
    }

    /**
     * Reads any boolean key in "userInfo". Pass "IsLocal" to get the flag that setUser stores,
     * which is false when absent.
     */
    public static boolean getIsLocal(Context ctx,String key) {
        SharedPreferences sp=ctx.getSharedPreferences("userInfo",ctx.MODE_PRIVATE);
        return sp.getBoolean(key,false);
    }

    public static long getLong(Context ctx,String key) {
        SharedPreferences sp=ctx.getSharedPreferences("userInfo",ctx.MODE_PRIVATE);
        return sp.getLong(key,0);
    }


    /**
     * Stores a single card. Each call overwrites the card saved before it.
     */
    public static void setBankCard(Context ctx, BankCardInfo.ListBean bankCardInfo){
        SharedPreferences sp=ctx.getSharedPreferences("BankCardInfo",ctx.MODE_PRIVATE);
        sp.edit().putInt("id", bankCardInfo.getId()).putLong("user_no", bankCardInfo.getUser_no()).
                putString("bankcode", bankCardInfo.getBankcode()).
                putString("card_bank", bankCardInfo.getCard_bank()).
                putString("card_no", bankCardInfo.getCard_no()).commit();
    }

    /**
     * Fills the given bean in place. Fields that were never saved come back as 0 or "".
     */
    public static BankCardInfo.ListBean getBankCard(Context ctx, BankCardInfo.ListBean bankCardInfo){
        SharedPreferences sp=ctx.getSharedPreferences("BankCardInfo",ctx.MODE_PRIVATE);
        bankCardInfo.setId(sp.getInt("id",0));
        bankCardInfo.setUser_no(sp.getLong("user_no",0L));
        bankCardInfo.setBankcode(sp.getString("bankcode","") );
        bankCardInfo.setCard_bank(sp.getString("card_bank","") );
        bankCardInfo.setCard_no(sp.getString("card_no","") );
        return bankCardInfo;
    }

    /**
     * Uses the "app" file, which is separate from the "autoStatus" flag in "config" read by the
     * two-argument getBoolean.
     */
    public static boolean getBoolean(Context ctx,String key,boolean defvalue){
        SharedPreferences sp= ctx.getSharedPreferences("app",ctx.MODE_PRIVATE);
        return sp.getBoolean(key,defvalue);
    }
    public static void setBoolean(Context ctx,String key,boolean value){
        SharedPreferences sp= ctx.getSharedPreferences("app",ctx.MODE_PRIVATE);
        sp.edit().putBoolean(key,value).commit();
    }


    /**
     * Always writes the fixed key "autoStatus" in "config", whatever the caller intends.
     */
    public static void setBoolean(Context ctx,boolean value){
        SharedPreferences sp= ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        sp.edit().putBoolean("autoStatus",value).commit();
    }

    public static boolean getBoolean(Context ctx,boolean defvalue){
        SharedPreferences sp= ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        return sp.getBoolean("autoStatus",defvalue);
    }

    /**
     * Clears only the "userInfo" file. The bank card, "app" and "config" values survive.
     */
    public static void clearDataFromLoacl(Context context){
        SharedPreferences settings = context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = settings.edit();
        localEditor.clear().commit();
    }

    /**
     * Despite sharing a name with the profile setUser, this writes three strings into "config".
     * "netNo" here is a String and is separate from the int "NetNo" kept in "userInfo".
     */
    public static void setUser(Context ctx, String netId ,String netNo, String netName){
        SharedPreferences sp=ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        sp.edit().putString("netId",netId).putString("netNo",netNo).putString("netName",netName).commit();
    }

    /**
     * Reads "config", so this is the getter for netId, netNo and netName.
     */
    public static String getString(Context ctx,String key, String defValue){
        SharedPreferences sp=ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        return sp.getString(key,defValue);
    }

    /**
     * Stored in "config", so getInt(ctx,key,def) reads it and getInt(ctx,key) does not.
     */
    public static void setInt(Context ctx, String key, int value){
        SharedPreferences sp=ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        sp.edit().putInt(key,value).commit();
    }

    /**
     * Returns defValue only when the key is absent from "config".
     */
    public static int getInt(Context ctx,String key,int defValue){
        SharedPreferences sp=ctx.getSharedPreferences("config",ctx.MODE_PRIVATE);
        return sp.getInt(key,defValue);
    }


}
