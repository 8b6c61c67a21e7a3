/*
 * Keeps the signed-in user's profile and app tokens as static values saved through the Remember
 * key-value store, each under its own fixed key, so any class reads the same state without holding
 * an instance. loadFromJSON copies whichever known fields a server JSON object carries into that
 * store and leaves absent fields at their previous value. The getters return an empty string when
 * nothing was stored, except the two question flags, which return "N", and FCM_UPDATED, which
 * returns false. checkProfile reads the contact and address fields back to decide whether the
 * profile is complete.
 */
package com.privovel.live.models;

import com.tumblr.remember.Remember;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is a single stored user shared by every caller, and setting a
 * field from one screen is seen by all others.
 */
public class User {

    /**
     * Each field is written only when its key is present, so a partial response updates just those
     * fields and keeps the rest as stored; TOKEN, METHOD and the FCM values are never touched
     * here.
     */
    public static void loadFromJSON(JSONObject obj) throws JSONException {


        if(obj.has("id"))
            setId(obj.getString("id"));


        if(obj.has("first_name"))
            setFirst_name(obj.getString("first_name"));

        if(obj.has("last_name"))
            setLast_name(obj.getString("last_name"));

        if(obj.has("email"))
            setEmail(obj.getString("email"));

        // A phone that reads back as the text "null" is stored as an empty string, so checkProfile
        // counts it as missing rather than filled in; country, state, city, address and zip code
        // below follow the same rule.
        if(obj.has("phone"))
            setPhone(obj.getString("phone").equals("null") ? "" : obj.getString("phone"));

        if(obj.has("country"))
            setCountry(obj.getString("country").equals("null") ? "" : obj.getString("country"));

        if(obj.has("state"))
            setState(obj.getString("state").equals("null") ? "" : obj.getString("state"));

        if(obj.has("city"))
            setCity(obj.getString("city").equals("null") ? "" : obj.getString("city"));

        // Gender is stored as given, with no "null" mapping, and checkProfile does not look at it.
        if(obj.has("gender"))
            setGender(obj.getString("gender"));

        if(obj.has("address"))
            setAddress(obj.getString("address").equals("null") ? "" : obj.getString("address"));

        if(obj.has("zip_code"))
            setZipcode(obj.getString("zip_code").equals("null") ? "" : obj.getString("zip_code"));

        if(obj.has("question_experience"))
            setQuestionExperience(obj.getString("question_experience"));

        if(obj.has("question_photo"))
            setQuestionPhoto(obj.getString("question_photo"));

        if(obj.has("zip_code"))
            setZipcode(obj.getString("zip_code").equals("null") ? "" : obj.getString("zip_code"));

        if(obj.has("avatar_file_url"))
            setAvatar(obj.getString("avatar_file_url"));

        // Counts and limits are kept as strings, so callers must parse them before any arithmetic.
        if(obj.has("vote_count"))
            setVoteCount(obj.getString("vote_count"));

        if(obj.has("vote_limit"))
            setVoteLimit(obj.getString("vote_limit"));

        if(obj.has("free_post_count"))
            setFreePostCount(obj.getString("free_post_count"));

        if(obj.has("free_post_limit_per_month"))
            setFreePostLimit(obj.getString("free_post_limit_per_month"));
    }


    /**
     * An empty string here means no id has been loaded yet.
     */
    public static String getId(){
        return Remember.getString("ID", "");
    }
    public static void setId(String id){
        Remember.putString("ID", id);
    }

    public static String getFirst_name(){
        return Remember.getString("FIRSTNAME", "");
    }
    public static void setFirst_name(String name){Remember.putString("FIRSTNAME", name); }

    public static String getLast_name(){
        return Remember.getString("LASTNAME", "");
    }
    public static void setLast_name(String name){ Remember.putString("LASTNAME", name);}

    public static String getEmail(){ return Remember.getString("EMAIL", "");}
    public static void setEmail(String email){Remember.putString("EMAIL", email);}

    public static String getState(){
        return Remember.getString("STATE", "");
    }
    public static void setState(String state){ Remember.putString("STATE", state);}

    public static String getGender(){
        return Remember.getString("GENDER", "");
    }
    public static void setGender(String gender){ Remember.putString("GENDER", gender);}

    public static String getCity(){
        return Remember.getString("CITY", "");
    }
    public static void setCity(String city){ Remember.putString("CITY", city);}

    public static String getZipcode(){
        return Remember.getString("ZIPCODE", "");
    }
    public static void setZipcode(String zipcode){ Remember.putString("ZIPCODE", zipcode);}

    public static String getAvatar(){
        return Remember.getString("AVATAR", "");
    }
    public static void setAvatar(String avatar){ Remember.putString("AVATAR", avatar);}

    /**
     * The token is set apart from loadFromJSON, so it survives later profile loads until
     * overwritten.
     */
    public static String getToken(){
        return Remember.getString("TOKEN", "");
    }
    public static void setToken(String token){
        Remember.putString("TOKEN", token);
    }

    public static String getMethod(){
        return Remember.getString("METHOD", "");
    }
    public static void setMethod(String method){
        Remember.putString("METHOD", method);
    }

    public static String getFCM(){
        return Remember.getString("FCM", "");
    }
    public static void setFCM(String token){
        Remember.putString("FCM", token);
    }

    /**
     * Reads false until MyFirebaseInstanceIDService stores a refreshed token and sets this flag to
     * true.
     */
    public static Boolean getFCMUpdated(){
        return Remember.getBoolean("FCM_UPDATED", false);
    }
    public static void setFCMUpdated(Boolean fcm_updated){ Remember.putBoolean("FCM_UPDATED", fcm_updated); }

    public static String getVoteCount(){
        return Remember.getString("VOTECOUNT", "");
    }
    public static void setVoteCount(String count){
        Remember.putString("VOTECOUNT", count);
    }

    public static String getVoteLimit(){
        return Remember.getString("VOTELIMIT", "");
    }
    public static void setVoteLimit(String limit){
        Remember.putString("VOTELIMIT", limit);
    }

    public static String getFreePostCount(){
        return Remember.getString("FREEPOSTCOUNT", "");
    }
    public static void setFreePostCount(String count){ Remember.putString("FREEPOSTCOUNT", count); }

    public static String getFreePostLimit(){
        return Remember.getString("FREEPOSTLIMIT", "");
    }
    public static void setFreePostLimit(String limit){ Remember.putString("FREEPOSTLIMIT", limit); }

    public static String getPhone(){
        return Remember.getString("PHONE", "");
    }
    public static void setPhone(String phone){
        Remember.putString("PHONE", phone);
    }

    public static void setCountry(String obj) {
        Remember.putString("COUNTRY", obj);
    }
    public static String getCountry(){
        return Remember.getString("COUNTRY", "");
    }

    /**
     * Read by checkProfile as one of the required fields.
     */
    public static String getAdress(){
        return Remember.getString("ADDRESS", "");
    }
    public static void setAddress(String obj) {
        Remember.putString("ADDRESS", obj);
    }

    /**
     * Unlike the other string getters, this defaults to "N", so an unset flag reads the same as an
     * explicit "N".
     */
    public static String getQuestionExperience(){
        return Remember.getString("QEXPERIENCE", "N");
    }
    public static void setQuestionExperience(String obj) {
        Remember.putString("QEXPERIENCE", obj);
    }

    public static String getQuestionPhoto(){
        return Remember.getString("QPHOTO", "N");
    }
    public static void setQuestionPhoto(String obj) {
        Remember.putString("QPHOTO", obj);
    }


    /**
     * Returns true only when all nine of these fields hold non-empty text; id, gender, avatar and
     * the question flags are not checked. Example: loading {"phone": null} stores "" under PHONE,
     * so this returns false even if every other field is set.
     */
    public static boolean checkProfile(){
        return  !getFirst_name().equals("") &&
                !getLast_name().equals("") &&
                !getEmail().equals("") &&
                !getPhone().equals("") &&
                !getState().equals("") &&
                !getCountry().equals("") &&
                !getCity().equals("") &&
                !getAdress().equals("") &&
                !getZipcode().equals("");
    }
}
