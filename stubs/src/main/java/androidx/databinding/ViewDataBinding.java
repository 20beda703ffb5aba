// Stand-in for androidx.databinding.ViewDataBinding from androidx.databinding:databinding-runtime
// (Google's Maven repository only); see DataBinderMapper. No data-binding layout exists in the app.
package androidx.databinding;

public abstract class ViewDataBinding {
}
