/*
 * Shows employees under titled sections in an expandable list. Each EmployeeInfoModel is one
 * group: its title heads the section and its employee list supplies the child rows.
 * setEmployeeGroups replaces the whole data set and triggers a redraw. The list view then asks for
 * counts and builds group and child rows by position. Inflated rows are reused through small
 * holder objects kept in each view's tag. Until groups are set, both counts report zero, so the
 * list stays empty instead of reading absent data.
 */
package com.torbenia.wwdz.ui.im.subaccount.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.subaccount.model.EmployeeInfoModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

import java.util.List;

/**
 * 员工管理 展开列表 适配器
 */
public class EmployeeExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * This field is null until setEmployeeGroups is called. The caller's list is held by
     * reference, so the caller's later edits show only after another notify.
     */
    private List<EmployeeInfoModel> employeeGroups;

    public void setEmployeeGroups(List<EmployeeInfoModel> employeeGroups) {
        this.employeeGroups = employeeGroups;
        // Without this call, an attached list view keeps drawing the old counts and rows.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return employeeGroups.get(groupPosition).getEmployeeList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow an
        // employee when the data changes.
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        // A null convertView means there is no row to reuse. The new row stores its holder in the
        // tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sub_account_child, parent, false);

            holder.avatarView = convertView.findViewById(R.id.iv_sub_account_head);
            holder.nameView = convertView.findViewById(R.id.tv_sub_account_nick_name);
            holder.idView = convertView.findViewById(R.id.tv_sub_account_id);
            holder.statusView = convertView.findViewById(R.id.tv_sub_account_status_show);

            convertView.setTag(holder);
        } else {
            // A reused row comes back carrying the ChildViewHolder set in the branch above.
            holder = (ChildViewHolder) convertView.getTag();
        }

        EmployeeInfoModel.EmployeeListModel item = employeeGroups.get(groupPosition)
                .getEmployeeList()
                .get(childPosition);

        // The model getter turns a missing image into an empty string before it is passed to the
        // loader.
        GlideImageUtil.getInstance().loadDefault(holder.avatarView.getContext(), item.getHeadImage(), holder.avatarView);
        holder.nameView.setText(item.getUnick());
        // An empty id still produces the label, which then shows only the prefix text.
        holder.idView.setText("ID号：" + item.getSubAccountUserId());

        // Both branches set the text and the icon, because a reused row may still show the
        // previous employee's status.
        if (item.isOnline()) {
            holder.statusView.setText("在线");
            ViewUtil.setStartDrawableRes(holder.statusView, R.drawable.ic_emplyee_status_online);
        } else {
            holder.statusView.setText("离线");
            ViewUtil.setStartDrawableRes(holder.statusView, R.drawable.ic_emplyee_status_offload);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty group list gives zero children, and the position is read only when
        // groups exist.
        if (employeeGroups != null && employeeGroups.size() > 0) {
            EmployeeInfoModel employeeInfoModel = employeeGroups.get(groupPosition);
            return employeeInfoModel.getEmployeeList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return employeeGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (employeeGroups != null && employeeGroups.size() > 0) {
            return employeeGroups.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sub_account_group, parent, false);

            holder.titleView = convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The title getter returns an empty string in place of null, so setText never receives
        // null here.
        EmployeeInfoModel groupData = employeeGroups.get(groupPosition);
        holder.titleView.setText(groupData.getTitle());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so a child-click listener on the list receives taps on
        // employees.
        return true;
    }

    // ViewHolder 类
    static class ChildViewHolder {
        /**
         * These views are looked up once per inflated child row and reused on every later bind of
         * that row.
         */
        ImageView avatarView;
        TextView nameView;
        TextView idView;
        TextView statusView;
    }

    static class GroupViewHolder {
        TextView titleView;
    }
}
