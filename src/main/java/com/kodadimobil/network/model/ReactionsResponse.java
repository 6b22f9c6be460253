/*
 * Response type with no fields, so anything parsed into it keeps none of the body's content.
 */
package com.kodadimobil.network.model;

public class ReactionsResponse {
}
