package adapter;

import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages that each show one drawable resource.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<Integer> {

    public BannerImageAdapter(List<Integer> drawableIds) {
        super(drawableIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer drawableId, int position, int size) {
        holder.imageView.setImageResource(drawableId);
    }
}
