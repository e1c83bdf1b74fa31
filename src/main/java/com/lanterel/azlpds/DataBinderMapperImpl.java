/*
 * Finds a layout's binding class by name. The layout's entry name is checked against the root
 * view's tag, then turned into a class name that is created by reflection. The multi-view lookup,
 * the tag-to-layout lookup and the id naming answer null or 0.
 */
package com.lanterel.azlpds;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps a layout to its binding: layout {@code fragment_home} is bound by
 * {@code databinding.FragmentHomeBindingImpl(DataBindingComponent, View)}, whose root carries the tag
 * {@code layout/fragment_home_0}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        // A root tagged for another layout, or with no tag, is rejected before any class is looked
        // up.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        StringBuilder cls = new StringBuilder(getClass().getPackage().getName()).append(".databinding.");
        // Each underscore-separated part is capitalised and joined, so fragment_home gives
        // FragmentHome, then FragmentHomeBindingImpl in the databinding subpackage.
        for (String part : name.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
