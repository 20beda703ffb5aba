package banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvivel.face2.view.IndicatorView;
import com.ixvivel.face3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows banner pages in a ViewPager2 and keeps an IndicatorView on the current page. The
 * indicator draws one dot per child view, so its layout gives it one child per page.
 */
public class BannerController {
    private final ViewPager2 viewPager;
    private IndicatorView indicatorView;
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (indicatorView != null) {
                indicatorView.setFraction(positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (indicatorView != null) {
                indicatorView.setCurrentIndex(position);
            }
        }
    };

    public BannerController(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setup(List<BannerModel.Item> items, IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(items)));
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        indicatorView.setCurrentIndex(viewPager.getCurrentItem());
    }

    public void release() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        indicatorView = null;
    }

    private static final class PageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final ImageView image;

        PageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.bannerTitle);
            content = itemView.findViewById(R.id.bannerContent);
            image = itemView.findViewById(R.id.bannerImage);
        }
    }

    private static final class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        private final List<BannerModel.Item> items;

        PageAdapter(List<BannerModel.Item> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, parent, false);
            return new PageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            BannerModel.Item item = items.get(position);
            holder.title.setText(item.titleRes);
            holder.content.setText(item.contentRes);
            holder.image.setImageResource(item.imageRes);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
