/*
 * Plain holder pairing a name string with a value string.
 */
package app.model;

public class NameValue {

    public String name;
    public String value;
}
