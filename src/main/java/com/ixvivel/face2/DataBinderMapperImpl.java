/*
 * Answers data binding lookups for this module without adding any bindings of its own. Each lookup
 * here returns null or 0, so any binding has to come from the single mapper that
 * collectDependencies returns.
 */
package com.ixvivel.face2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /** No layout of this module uses data binding, so no id maps to a binding. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    /**
     * The multi-root variant behaves like the single-view one and returns null for every layout
     * id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for every tag, including unknown ones, because no tag maps to a layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No binding-resource ids belong to this module, so every id yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
