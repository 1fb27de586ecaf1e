/*
 * Turns a list of TechnicianItemModel into cards for a horizontal RecyclerView, each showing a
 * photo, a name and an introduction. Card width is derived from the screen width the caller passes
 * in, so that four cards fit across. A focus listener attached at bind time enlarges the focused
 * card, gives it a highlight background and shows its introduction. It reverses all three when
 * focus leaves.
 */
package com.valdaria.zstv.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdaria.zstv.R;
import com.valdaria.zstv.model.TechnicianItemModel;

import java.util.List;

public class TechnicianListAdapter extends RecyclerView.Adapter<TechnicianListAdapter.ViewHolder> {

    private Context mContext;
    private List<TechnicianItemModel> datas;
    private int screenWidth;

    /**
     * datas is kept by reference and must be non-null, since getItemCount reads its size.
     * screenWidth is in pixels.
     */
    public TechnicianListAdapter(Context mContext, List<TechnicianItemModel> datas, int screenWidth) {
        this.mContext = mContext;
        this.datas = datas;
        this.screenWidth = screenWidth;
    }

    @NonNull
    @Override
    public TechnicianListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent so it gets layout params, but it is not attached,
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_technician_item, parent, false);
        return new TechnicianListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TechnicianListAdapter.ViewHolder holder, final int position) {

        // The item's image path is relative and is joined to the backend host.
        holder.img_technician.setImageURI(Uri.parse("http://backend.example" + datas.get(position).getImgUrl()));
        holder.tv_title.setText(datas.get(position).getCourseTeacher());
        holder.tv_des.setText(datas.get(position).getTeachIntroduction());
        RelativeLayout.LayoutParams layoutParamsBg = (RelativeLayout.LayoutParams) holder.layout_bg.getLayoutParams();
        // Each card has an x25 margin on both sides, so four cards use eight margins. With a 1920
        // px screen and x25 at 20 px, width is (1920 - 160) / 4 = 440 px, and integer division
        // drops any remainder.
        int width = (screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.x25) * 8) / 4;
        layoutParamsBg.width = width;
        // The horizontal margins must stay equal to the x25 used in the width formula, or four
        // cards no longer add up to the screen width.
        layoutParamsBg.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.x25), mContext.getResources().getDimensionPixelSize(R.dimen.x35),
                mContext.getResources().getDimensionPixelSize(R.dimen.x25), mContext.getResources().getDimensionPixelSize(R.dimen.x35));
        holder.layout_bg.setLayoutParams(layoutParamsBg);
        //焦点监听动画处理
        holder.layout_bg.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The card scales to 1.06 over 300 ms. The other branch animates back to 1
                    // with the same duration and uses GONE, so the hidden description takes no
                    // space.
                    view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
                    view.setBackgroundResource(R.drawable.shape_img_fouce);
                    holder.tv_des.setVisibility(View.VISIBLE);
                } else {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    view.setBackground(null);
                    holder.tv_des.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void setStatusScale(View view, boolean hasFocus) {
        if (hasFocus) {
            view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(300).start();
            view.setBackgroundResource(R.drawable.shape_img_fouce);
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            view.setBackground(null);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * The four child views are looked up once per inflated row, so binding does not search the
         * view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_technician = (SimpleDraweeView) itemView.findViewById(R.id.img_technician);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            layout_bg = (RelativeLayout) itemView.findViewById(R.id.layout_bg);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
        }

        TextView tv_title;
        TextView tv_des;
        SimpleDraweeView img_technician;
        RelativeLayout layout_bg;

    }
}
