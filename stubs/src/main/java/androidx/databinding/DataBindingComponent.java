// Stand-in for androidx.databinding.DataBindingComponent from androidx.databinding:databinding-runtime
// (Google's Maven repository only); see DataBinderMapper.
package androidx.databinding;

public interface DataBindingComponent {
}
