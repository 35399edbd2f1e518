/*
 * Empty class with no fields or methods.
 */
package cz.garrolix.android;

public class DataBindingInfo {
}
