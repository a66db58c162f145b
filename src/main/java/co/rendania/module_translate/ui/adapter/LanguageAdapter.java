/*
 * Shows languages as a flat RecyclerView list of parent and child rows, with each row's view type
 * taken from Language.getType(). Clicking a parent that has children expands it by inserting those
 * children from getData() directly after it, or collapses it by removing them. Clicking a child,
 * or a parent with no children, reports to SubItemClickListener. setData must be called before the
 * adapter is attached, since every count and bind reads list.
 */
package co.rendania.module_translate.ui.adapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.rendania.module_translate.R;
import co.rendania.module_translate.bean.Language;
import co.rendania.module_translate.tools.TransStringUtil;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * When true, each row also fills its tail text view from TransStringUtil; when false, the
     * tails are left untouched.
     */
    private boolean isShowTranslate;
    /**
     * The live backing list. Expanding and collapsing mutate it in place, so it must be a mutable
     * list, and the list passed to setData changes along with it.
     */
    private List<Language> list;
    private SubItemClickListener subItemClickListener;
    /**
     * A reused scratch buffer for child labels. It is cleared before and after each child click,
     * so between clicks it is empty.
     */
    private StringBuilder builder = new StringBuilder();

    public LanguageAdapter(Context context, boolean isShowTranslate) {
        this.context = context;
        this.isShowTranslate = isShowTranslate;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Throws NullPointerException if the adapter is queried before setData.
        return this.list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Only 0 (parent) and 1 (child) get a view holder from onCreateViewHolder.
        return this.list.get(position).getType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Language language = this.list.get(position);
        // Parent holders are handled after this block. Child holders are bound here, and any other
        // holder gets no binding.
        if (!(holder instanceof ParentViewHolder)) {
            if (holder instanceof ChildViewHolder) {
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.childTv.setText(language.getTitle());
                if (this.isShowTranslate) {
                    // Child tails use the accent for the full code, unlike parents, which use only
                    // the language prefix.
                    childViewHolder.childTvTail.setText(TransStringUtil.INSTANCE.getAccentTail(language.getCode()));
                }
                // A new listener is set on every bind, replacing the one from the row's previous
                // item.
                childViewHolder.childLayout.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (LanguageAdapter.this.subItemClickListener != null) {
                            StringBuilder sb2 = LanguageAdapter.this.builder;
                            sb2.replace(0, sb2.length(), "");
                            // Builds the label "parent (title)". For example, parent English and
                            // title United States produce "English (United States)".
                            LanguageAdapter.this.builder.append(language.getParent()).append(" ").append("(").append(language.getTitle()).append(")");
                            LanguageAdapter.this.subItemClickListener.onSubItemClick(view, language, LanguageAdapter.this.builder.toString());
                            // Clearing afterwards keeps the child label from leaking into the
                            // parent-click path, which reads the same builder.
                            StringBuilder sb3 = LanguageAdapter.this.builder;
                            sb3.replace(0, sb3.length(), "");
                        }
                    }
                });
                return;
            }
            return;
        }
        // The toggle icon shows only for parents with children, and its direction follows the
        // stored expand flag, so a recycled row redraws correctly.
        if (language.getData() != null && language.getData().size() > 0) {
            ((ParentViewHolder) holder).toggleImg.setVisibility(View.VISIBLE);
            if (language.isExpand()) {
                ((ParentViewHolder) holder).toggleImg.setBackground(ContextCompat.getDrawable(this.context, R.mipmap.language_icon_fold_up));
            } else {
                ((ParentViewHolder) holder).toggleImg.setBackground(ContextCompat.getDrawable(this.context, R.mipmap.language_icon_fold_down));
            }
        } else {
            ((ParentViewHolder) holder).toggleImg.setVisibility(View.GONE);
        }
        ((ParentViewHolder) holder).parentTv.setText(language.getTitle());
        // The parent tail uses the text before the first "-" of the first child's code if there
        // are children, otherwise of its own code. For example, "en-US" gives "en", and a code
        // with no hyphen is used whole.
        if (this.isShowTranslate) {
            ((ParentViewHolder) holder).parentTvTail.setText(TransStringUtil.INSTANCE.getLanguageTail(language.getData() != null && !language.getData().isEmpty() ? language.getData().get(0).getCode().split("-")[0] : language.getCode().split("-")[0]));
        }
        ((ParentViewHolder) holder).parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // The position is read at click time because earlier expansions or collapses may
                // have shifted this row since it was bound.
                int adapterPosition = holder.getAdapterPosition();
                List<Language> data = language.getData();
                if (data != null && !data.isEmpty()) {
                    if (language.isExpand()) {
                        // Removes at the same index data.size() times, because each removal shifts
                        // the next child into that slot. For example, with a parent at 3 and two
                        // children at 4 and 5, index 4 is removed twice. This relies on the
                        // children sitting directly after the parent, as expansion places them.
                        for (int i = 1; i <= data.size(); i++) {
                            LanguageAdapter.this.list.remove(adapterPosition + 1);
                            LanguageAdapter.this.notifyItemRemoved(adapterPosition + 1);
                        }
                        language.setExpand(false);
                        ((ParentViewHolder) holder).toggleImg.setBackground(ContextCompat.getDrawable(LanguageAdapter.this.context, R.mipmap.language_icon_fold_down));
                    } else {
                        // Inserts in reverse at the slot just after the parent, so the children
                        // end up in their original order. For example, [A, B, C] is inserted as C,
                        // then B, then A, giving A, B, C.
                        for (int size = data.size() - 1; size >= 0; size--) {
                            LanguageAdapter.this.list.add(adapterPosition + 1, data.get(size));
                            LanguageAdapter.this.notifyItemInserted(adapterPosition + 1);
                        }
                        // The expand state is stored on the Language object itself, so it survives
                        // rebinding and drives the icon choice when the row is bound.
                        language.setExpand(true);
                        ((ParentViewHolder) holder).toggleImg.setBackground(ContextCompat.getDrawable(LanguageAdapter.this.context, R.mipmap.language_icon_fold_up));
                    }
                    return;
                }
                // A parent with no children acts as a leaf and reports the builder's current text
                // as its label.
                if (LanguageAdapter.this.subItemClickListener != null) {
                    LanguageAdapter.this.subItemClickListener.onSubItemClick(view, language, LanguageAdapter.this.builder.toString());
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates the parent layout for 0 and the child layout for 1; any other view type gets
        // null.
        if (viewType != 0) {
            if (viewType != 1) {
                return null;
            }
            return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_language_child_item, viewGroup, false));
        }
        return new ParentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_language_parent_item, viewGroup, false));
    }

    public void setData(List<Language> list) {
        this.list = list;
        // Replaces the list reference and redraws everything. Expand flags on the Language objects
        // are not reset.
        notifyDataSetChanged();
    }

    public void setSubItemClickListener(SubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }

    public interface SubItemClickListener {
        /**
         * For child rows, parent is the "parent (title)" label; for childless parent rows it is
         * the builder's text.
         */
        void onSubItemClick(View view, Language language, String parent);
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search by id
     * again.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        ViewGroup parentLayout;
        TextView parentTv;
        TextView parentTvTail;
        ImageView toggleImg;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.parentLayout = (ViewGroup) itemView.findViewById(R.id.layout_parent);
            this.parentTv = (TextView) itemView.findViewById(R.id.tv_parent);
            this.toggleImg = (ImageView) itemView.findViewById(R.id.img_toggle);
            this.parentTvTail = (TextView) itemView.findViewById(R.id.tv_parent_note);
        }
    }

    /**
     * Caches the child row's label, tail and clickable layout for reuse across binds.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout childLayout;
        TextView childTv;
        TextView childTvTail;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            this.childTv = (TextView) itemView.findViewById(R.id.tv_child);
            this.childLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_child);
            this.childTvTail = (TextView) itemView.findViewById(R.id.tv_child_note);
        }
    }
}
