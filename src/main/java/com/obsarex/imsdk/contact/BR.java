/*
 * Declares an empty public class with no fields or methods.
 */
package com.obsarex.imsdk.contact;

public class BR {
}
