/*
 * An empty public class that declares no fields or methods.
 */
package com.cyriro.hghkf;

public class DataBindingTriggerClass {

}
