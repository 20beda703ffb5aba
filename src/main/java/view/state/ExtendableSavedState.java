/*
 * A View saved state that carries a map of named Bundles alongside the parent's state through a
 * Parcel. writeToParcel writes the parent state, then a count, a key array and a Bundle array in
 * map order. The private constructor reads them back in the same order and pairs keys with Bundles
 * by index. CREATOR supplies both the plain and the class-loader-aware restore paths.
 */
package view.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * Callers add entries to this map before the state is saved; the map reference itself never
     * changes.
     */
    public final ArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new ArrayMap<>();
    }

    private ExtendableSavedState(Parcel s, ClassLoader loader) {
        super(s, loader);
        // The read order must mirror writeToParcel exactly: count, keys, then Bundles.
        int size = s.readInt();
        String[] keys = new String[size];
        // readStringArray fills a pre-sized array, so it must have the length that was written.
        s.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        s.readTypedArray(states, Bundle.CREATOR);
        this.states = new ArrayMap<>(size);

        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], states[i]);
        }

    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = this.states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];

        // Walking the ArrayMap by index yields parallel key and value arrays that the reader
        // re-pairs.
        for (int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            // A null loader is passed through to AbsSavedState when no class loader is given.
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
