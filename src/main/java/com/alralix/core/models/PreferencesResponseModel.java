package com.alralix.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The PreferencesResponseModel.class
 * <p>
 * This class holds preferences data from api
 * <br>
 * </p>
 *
 * @see Object
 */
public class PreferencesResponseModel implements Serializable
{
    /**
     * Gson fills this from the "result" key. It stays 0 when the key is missing.
     */
    @SerializedName("result")
    public int resultCode;
}
