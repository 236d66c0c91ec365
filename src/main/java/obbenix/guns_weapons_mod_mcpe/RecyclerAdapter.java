/*
 * Binds a list of CardItem entries to card views in a RecyclerView and loads each card's icon over
 * the network. Binding sets the title and type at once and starts loadIcon, which tags the
 * ImageView with its URL so that a late download for a recycled view is dropped. Json_Single_View
 * reuses loadIcon for its single icon.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** Shows the search results as cards: title, type and the icon loaded from its URL. */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.CardHolder> {
    private final Context context;
    private final ArrayList<CardItem> cards;

    public RecyclerAdapter(Context context, ArrayList<CardItem> cards) {
        this.context = context;
        // The caller's list is kept, not copied, so later changes to it show only after the
        // adapter is notified.
        this.cards = cards;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardItem card = cards.get(position);
        holder.title.setText(card.getTitle());
        holder.type.setText(card.getType());
        loadIcon(holder.icon, card.getImageUrl());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Decodes the image at url on a background thread and sets it on the main thread, unless the
     * view has been bound to another URL meanwhile.
     */
    static void loadIcon(ImageView view, String url) {
        view.setTag(url);
        // Clearing first keeps a recycled view from showing the previous card's icon while the new
        // one downloads.
        view.setImageDrawable(null);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap icon = BitmapFactory.decodeStream(in);
                view.post(() -> {
                    // If the view was rebound from URL A to URL B before A finished, the tag is
                    // now B and A's bitmap is dropped.
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(icon);
                    }
                });
            } catch (IOException e) {
                // A failed download only logs the error and leaves the view blank.
                e.printStackTrace();
            }
        }).start();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView type;
        final ImageView icon;

        CardHolder(View card) {
            super(card);
            title = card.findViewById(R.id.card_title);
            type = card.findViewById(R.id.card_type);
            icon = card.findViewById(R.id.card_icon);
        }
    }
}
