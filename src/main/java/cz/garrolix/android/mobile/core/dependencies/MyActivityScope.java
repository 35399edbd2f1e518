/*
 * Custom javax.inject scope annotation for marking bindings and their component.
 */
package cz.garrolix.android.mobile.core.dependencies;

import javax.inject.Scope;

@Scope
public @interface MyActivityScope {
}
