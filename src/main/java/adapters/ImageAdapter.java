package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvivel.face3.R;

import app.files.FileInfo;

import java.util.ArrayList;
import java.util.List;

/** The feedback page's picked files, one cell each, followed by a "+" cell that asks for more. */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public interface Listener {
        void onAddClick(int position);
    }

    private final Context context;
    private final Listener listener;
    private final List<FileInfo> files = new ArrayList<>();

    public ImageAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void add(FileInfo file) {
        files.add(file);
        notifyItemInserted(files.size() - 1);
    }

    public Uri[] getUris() {
        Uri[] uris = new Uri[files.size()];
        for (int i = 0; i < files.size(); i++) {
            uris[i] = files.get(i).uri;
        }
        return uris;
    }

    @Override
    public int getItemCount() {
        return files.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < files.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_IMAGE ? R.layout.item_feedback_image : R.layout.item_feedback_add;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            ImageView image = holder.itemView.findViewById(R.id.feedbackImage);
            Glide.with(context).load(files.get(position).uri).into(image);
        } else {
            holder.itemView.setOnClickListener(v -> listener.onAddClick(holder.getAdapterPosition()));
        }
    }
}
