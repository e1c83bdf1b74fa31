/*
 * Marker type with no methods; the fragment attach page's generated component is cast to it.
 */
package com.garvevia.base.base;

public interface FragmentAttachComponent {
}
