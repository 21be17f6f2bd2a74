/*
 * Lists training institutions, with each row showing a logo, short name, rating, address, price
 * and distance. Row clicks go to the shared listener along with the institution code. A missing
 * logo falls back to a placeholder image, and a missing distance clears the distance text.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.InstitutionModule;

/**
 * 机构列表的适配器
 */
public class HomeAdapter extends BaseListAdapter<HomeAdapter.HomeVH, InstitutionModule> {


    public HomeAdapter() {
        super();
    }

    @Override
    public HomeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new HomeVH(view);
    }

    /**
     * Row clicks are wired only when a listener is set; they pass the position and the institution
     * code.
     */
    @Override
    public void onBindViewHolder(HomeVH holder, int position) {
        InstitutionModule item = items.get(position);
        // A null logo shows shop_icon directly. Otherwise the logo is loaded, with shop_icon
        // passed along as its default.
        if (item.getLogo() != null) {
            ImageLoaderProxy.loadImage(
                    BaseApplication.getInstance(), holder.mHomeItemLogo,
                    item.getLogo(), R.drawable.shop_icon
            );
        } else {
            holder.mHomeItemLogo.setImageResource(R.drawable.shop_icon);
        }
        holder.mHomeItemName.setText(item.getShortName());
        holder.mHomeItemStar.setRating(item.getOverAll());
        // The score's text is cut to three characters, so 4.25 gives "4.2". Text shorter than
        // three characters throws.
        holder.mHomeItemOvalAll.setText(
                String.valueOf(item.getOverAll()).substring(0, 3)
        );
        holder.mHomeItemAddress.setText(item.getAddress());
        // A price equal to "面议" is shown as it is. Any other price gets a yuan sign in front, so
        // 200 shows as ¥200.
        if (item.getPrice().equals("面议")) {
            holder.mHomeItemPrice.setText(item.getPrice());
        } else {
            holder.mHomeItemPrice.setText("¥" + item.getPrice());
        }
        // A present distance gets a "km" suffix; without one the text is cleared, as the row may
        // be reused.
        if (item.getDistance() != null) {
            holder.mHomeItemDistance.setText(item.getDistance() + "km");
        } else {
            holder.mHomeItemDistance.setText("");
        }
        // The lambda captures this bind's position, so the reported index is the one the row had
        // when it was last bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(
                    view -> listener.onAction(position, item.getInscode())
            );
        }
    }


    static class HomeVH extends RecyclerView.ViewHolder {

        @BindView(R.id.home_item_logo)
        ImageView mHomeItemLogo;
        @BindView(R.id.home_item_name)
        TextView mHomeItemName;
        @BindView(R.id.home_item_star)
        RatingBar mHomeItemStar;
        @BindView(R.id.home_item_oval_all)
        TextView mHomeItemOvalAll;
        @BindView(R.id.home_item_address)
        TextView mHomeItemAddress;
        @BindView(R.id.home_item_price)
        TextView mHomeItemPrice;
        @BindView(R.id.home_item_distance)
        TextView mHomeItemDistance;

        public HomeVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
