/*
 * Mutable pair of a display name and an integer id, both stored in public fields.
 */
package com.lorlerix.app;

public class NamedId {
    public String name;
    public int id;

    public NamedId(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
