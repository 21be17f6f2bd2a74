/*
 * Renders each SchoolModule.ClassTypesBean as a class-type row. The name and price are each
 * written into two separate views, the market price is struck through, and the remarks are hidden
 * when empty. Taps pass the row position and the bean's id to the inherited listener.
 */
package org.jy.driving.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.db_module.SchoolModule;

/**
 * Des：班型的Adapter
 */

public class ClassTypeAdapter extends BaseListAdapter<ClassTypeAdapter.ClassTypeVH, SchoolModule.ClassTypesBean> {

    @Override
    public ClassTypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_class, parent, false);
        return new ClassTypeVH(itemView);
    }

    @Override
    public void onBindViewHolder(ClassTypeVH holder, int position) {
        SchoolModule.ClassTypesBean bean = items.get(position);

        // The name is the train type followed directly by the class name with no separator, so
        // "C1" and "Standard" give "C1Standard".
        holder.mClassTypeName.setText(bean.getTrainType() + bean.getName());
        holder.mClassTypePrice.setText("￥" + bean.getPrice());

        holder.mClassTypeName2.setText(bean.getTrainType() + bean.getName());

        holder.mClassTypeRemarks.setText(bean.getRemarks());
        // Hidden for null or empty remarks and shown again otherwise, so a recycled row never
        // keeps the previous row's visibility.
        if (bean.getRemarks() == null || bean.getRemarks().isEmpty()) {
            holder.mClassTypeRemarks.setVisibility(View.GONE);
        } else {
            holder.mClassTypeRemarks.setVisibility(View.VISIBLE);
        }


        holder.mClassTypePrice2.setText("￥" + bean.getPrice());
        // Prices are prefixed with the ￥ sign, so a market price of 5000 reads 市场价：￥5000.
        holder.mClassTypeMarketPrice.setText("市场价：" + "￥" + bean.getMarketPrice());
        // ORs the strike-through bit into the existing paint flags so other flags stay set;
        // repeating it on every bind changes nothing, because OR is idempotent.
        holder.mClassTypeMarketPrice.getPaint().setFlags(holder.mClassTypeMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onAction(position, bean.getId()));
        }


    }

    static class ClassTypeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.class_type_name)
        TextView mClassTypeName;
        @BindView(R.id.class_type_price)
        TextView mClassTypePrice;


        @BindView(R.id.class_type_name2)
        TextView mClassTypeName2;
        @BindView(R.id.class_type_apply)
        TextView mClassTypeApply;
        @BindView(R.id.class_type_remarks)
        TextView mClassTypeRemarks;

        @BindView(R.id.class_type_price2)
        TextView mClassTypePrice2;
        @BindView(R.id.class_type_market_price)
        TextView mClassTypeMarketPrice;


        public ClassTypeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
