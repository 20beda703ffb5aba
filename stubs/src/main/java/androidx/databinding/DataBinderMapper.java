// Stand-in for androidx.databinding.DataBinderMapper from androidx.databinding:databinding-runtime,
// which is published only on Google's Maven repository. The app uses ViewBinding; this type exists
// so that the generated com.ixvivel.face2.DataBinderMapperImpl compiles.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
