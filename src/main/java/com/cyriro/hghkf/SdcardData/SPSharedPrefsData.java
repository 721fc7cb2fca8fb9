package com.cyriro.hghkf.SdcardData;

import ekan.pro;

import java.util.HashSet;
import java.util.Set;

import unnamed.VMP_Protected;

/**
 * Holds one preference entry: its type name, its value as text, and a string set used for set
 * entries.
 */
public class SPSharedPrefsData {
    private final Set<String> setValue;
    private final String type;
    private final String value;

    /**
     * type must not be null, because both the switch and type.equals throw NullPointerException on
     * null.
     */
    public SPSharedPrefsData(String type, String value, Set<String> setValue) {
        this.type = type;
        // A value that is given is kept as is, whatever the type.
        if (value != null) {
            this.value = value;
        } else {
            // Default value for each stored type when none is given
            switch (type) {
                case "int":
                case "long":
                    this.value = "0";
                    break;
                case "boolean":
                    this.value = "false";
                    break;
                case "float":
                    this.value = "0.0f";
                    break;
                case "string":
                    this.value = "";
                    break;
                default:
                    // Unknown types, including "set", get a null value.
                    this.value = null;
                    break;
            }
        }
        // Only "set" entries swap a null set for an empty one. Other types keep whatever set was
        // passed, null included.
        if (type.equals("set") && setValue == null) {
            this.setValue = new HashSet();
        } else {
            this.setValue = setValue;
        }
    }

    @VMP_Protected
    public Set<String> getSetValue() {
        return setValue;
    }

    @VMP_Protected
    public String getType() {
        return type;
    }

    @VMP_Protected
    public String getValue() {
        return value;
    }
}
