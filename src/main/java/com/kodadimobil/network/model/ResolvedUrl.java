/*
 * Result of resolving a link, holding its type, category, id and url as plain fields.
 */
package com.kodadimobil.network.model;

public class ResolvedUrl {
    public String type;
    public String category;
    public int id;
    public String url;
}
