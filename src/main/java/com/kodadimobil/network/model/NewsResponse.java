/*
 * Wrapper for a list reply; news is null when the key is absent.
 */
package com.kodadimobil.network.model;

import java.util.ArrayList;

public class NewsResponse {
    public ArrayList<News> news;
}
