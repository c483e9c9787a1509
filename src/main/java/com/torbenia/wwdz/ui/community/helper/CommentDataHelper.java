package com.torbenia.wwdz.ui.community.helper;

import com.torbenia.wwdz.ui.community.model.CommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the state behind the flat comment list of the community detail pages.
 * <p>
 * The list holds top-level comments (view type 10000), each followed by the reply rows shown for
 * it (10001, parentId = the comment's id) and, when more replies exist, one footer row (10002
 * "展开查看剩余N条回复", 10003 "展开查看更多", 10004 "收起") whose parentId is the comment's id.
 * On a top-level row, childCount is the number of reply rows shown under it and hasExpand tells
 * whether the footer row follows them; the adapter relies on both to find the rows of a thread.
 * <p>
 * Per thread the helper keeps the reply rows shown, the paging state of the reply requests
 * (page and number of replies loaded) and the parent's saved screen position. It also remembers
 * every comment id already in the list, so a comment posted locally is not shown twice when it
 * arrives again with a later page.
 */
public class CommentDataHelper {
    public static final int TYPE_PARENT = 10000;
    public static final int TYPE_CHILD = 10001;
    public static final int TYPE_EXPAND = 10002;

    private final Set<Integer> knownIds = new HashSet<>();
    private final Set<Integer> parentIds = new HashSet<>();
    private final Map<Integer, List<CommentModel.DataListBean>> children = new HashMap<>();
    private final Map<Integer, Integer> pages = new HashMap<>();
    private final Map<Integer, Integer> loadedCounts = new HashMap<>();
    private final Map<Integer, Integer> parentLocations = new HashMap<>();
    /**
     * The thread last touched by clearChildren / addChild; getChildCount() reports on it.
     */
    private int lastParentId;

    /**
     * Forgets everything, before page 1 is loaded again.
     */
    public void reset() {
        knownIds.clear();
        parentIds.clear();
        children.clear();
        pages.clear();
        loadedCounts.clear();
        parentLocations.clear();
        lastParentId = 0;
    }

    public void clear() {
        reset();
    }

    /**
     * Drops the comments of a page that are already in the list and registers the others. The
     * result keeps the server order.
     */
    public List<CommentModel.DataListBean> mergeComments(List<CommentModel.DataListBean> comments) {
        List<CommentModel.DataListBean> result = new ArrayList<>();
        if (comments == null) {
            return result;
        }
        // Parents first, so that a reply can be told from a top-level comment by its parentId.
        Set<Integer> pageIds = new HashSet<>();
        for (CommentModel.DataListBean bean : comments) {
            if (bean != null) {
                pageIds.add(bean.getCommentId());
            }
        }
        for (CommentModel.DataListBean bean : comments) {
            if (bean == null || knownIds.contains(bean.getCommentId())) {
                continue;
            }
            knownIds.add(bean.getCommentId());
            if (!isReply(bean, pageIds)) {
                parentIds.add(bean.getCommentId());
            }
            result.add(bean);
        }
        return result;
    }

    /**
     * Orders merged comments for display: each top-level comment, then its replies, then a
     * footer row when the comment has replies that are not shown (restCount &gt; 0).
     */
    public List<CommentModel.DataListBean> buildDisplayList(List<CommentModel.DataListBean> merged) {
        List<CommentModel.DataListBean> result = new ArrayList<>();
        if (merged == null) {
            return result;
        }
        Map<Integer, List<CommentModel.DataListBean>> replies = new HashMap<>();
        List<CommentModel.DataListBean> parents = new ArrayList<>();
        for (CommentModel.DataListBean bean : merged) {
            if (parentIds.contains(bean.getCommentId())) {
                parents.add(bean);
            } else {
                List<CommentModel.DataListBean> list = replies.get(bean.getParentId());
                if (list == null) {
                    list = new ArrayList<>();
                    replies.put(bean.getParentId(), list);
                }
                list.add(bean);
            }
        }
        for (CommentModel.DataListBean parent : parents) {
            parent.setViewType(TYPE_PARENT);
            result.add(parent);
            List<CommentModel.DataListBean> shown = replies.get(parent.getCommentId());
            int shownCount = 0;
            if (shown != null) {
                for (CommentModel.DataListBean reply : shown) {
                    reply.setViewType(TYPE_CHILD);
                    addChild(parent.getCommentId(), reply);
                    result.add(reply);
                }
                shownCount = shown.size();
            }
            parent.setChildCount(shownCount);
            boolean hasMore = parent.getRestCount() > 0;
            parent.setHasExpand(hasMore);
            if (hasMore) {
                CommentModel.DataListBean footer = new CommentModel.DataListBean();
                footer.setViewType(TYPE_EXPAND);
                footer.setParentId(parent.getCommentId());
                footer.setRestCount(parent.getRestCount());
                result.add(footer);
            }
        }
        return result;
    }

    /**
     * A top-level comment posted on this page.
     */
    public void addComment(CommentModel.DataListBean bean) {
        if (bean == null) {
            return;
        }
        bean.setViewType(TYPE_PARENT);
        knownIds.add(bean.getCommentId());
        parentIds.add(bean.getCommentId());
    }

    /**
     * A reply posted under the thread parentId.
     */
    public void addReply(int parentId, CommentModel.DataListBean bean) {
        if (bean == null) {
            return;
        }
        bean.setViewType(TYPE_CHILD);
        knownIds.add(bean.getCommentId());
        addChild(parentId, bean);
    }

    /**
     * Where a new reply goes: after the reply rows shown under its thread's top-level comment,
     * before the footer. -1 when the thread is not in the list.
     */
    public int findInsertPosition(List<CommentModel.DataListBean> all, CommentModel.DataListBean reply) {
        if (all == null || reply == null) {
            return -1;
        }
        int parentPosition = findThreadParent(all, reply.getParentId());
        if (parentPosition < 0) {
            return -1;
        }
        return parentPosition + 1 + all.get(parentPosition).getChildCount();
    }

    /**
     * After a reply row was inserted: one more reply row under its thread's comment.
     */
    public void onReplyInserted(List<CommentModel.DataListBean> all, CommentModel.DataListBean reply) {
        if (all == null || reply == null) {
            return;
        }
        int parentPosition = findThreadParent(all, reply.getParentId());
        if (parentPosition >= 0) {
            CommentModel.DataListBean parent = all.get(parentPosition);
            parent.setChildCount(parent.getChildCount() + 1);
        }
    }

    public void updateParent(List<CommentModel.DataListBean> all, CommentModel.DataListBean reply) {
        onReplyInserted(all, reply);
    }

    /**
     * Sets hasExpand of the thread's comment from whether its footer row is in the list.
     */
    public void updateExpandState(List<CommentModel.DataListBean> all, int parentId) {
        if (all == null) {
            return;
        }
        int parentPosition = findParentPosition(all, parentId);
        if (parentPosition < 0) {
            return;
        }
        boolean hasFooter = false;
        for (CommentModel.DataListBean bean : all) {
            if (bean.getParentId() == parentId && bean.getViewType() != TYPE_PARENT && bean.getViewType() != TYPE_CHILD) {
                hasFooter = true;
                break;
            }
        }
        all.get(parentPosition).setHasExpand(hasFooter);
    }

    public void updateChildCount(List<CommentModel.DataListBean> all, int parentId) {
        updateExpandState(all, parentId);
    }

    /**
     * A thread was removed with its rows: its state is dropped.
     */
    public void removeByParentId(int parentId) {
        List<CommentModel.DataListBean> list = children.remove(parentId);
        if (list != null) {
            for (CommentModel.DataListBean bean : list) {
                knownIds.remove(bean.getCommentId());
            }
        }
        parentIds.remove(parentId);
        knownIds.remove(parentId);
        pages.remove(parentId);
        loadedCounts.remove(parentId);
        parentLocations.remove(parentId);
    }

    public void onCommentRemoved(int parentId) {
        removeByParentId(parentId);
    }

    /**
     * A single reply row was removed: one reply row less under its thread's comment.
     */
    public void removeComment(List<CommentModel.DataListBean> all, CommentModel.DataListBean bean) {
        if (bean == null) {
            return;
        }
        knownIds.remove(bean.getCommentId());
        List<CommentModel.DataListBean> list = children.get(bean.getParentId());
        if (list != null) {
            list.remove(bean);
        }
        if (all == null) {
            return;
        }
        int parentPosition = findThreadParent(all, bean.getParentId());
        if (parentPosition >= 0) {
            CommentModel.DataListBean parent = all.get(parentPosition);
            parent.setChildCount(Math.max(0, parent.getChildCount() - 1));
        }
    }

    public void onReplyRemoved(List<CommentModel.DataListBean> all, CommentModel.DataListBean bean) {
        removeComment(all, bean);
    }

    /**
     * Index of the top-level row whose id is parentId, or -1.
     */
    public int findParentPosition(List<CommentModel.DataListBean> all, int parentId) {
        if (all == null) {
            return -1;
        }
        for (int i = 0; i < all.size(); i++) {
            CommentModel.DataListBean bean = all.get(i);
            if (bean.getViewType() == TYPE_PARENT && bean.getCommentId() == parentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of this very row (rows are matched by identity, since footer rows have no id), or -1.
     */
    public int indexOf(List<CommentModel.DataListBean> all, CommentModel.DataListBean bean) {
        if (all == null) {
            return -1;
        }
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == bean) {
                return i;
            }
        }
        return -1;
    }

    public void saveParentLocation(int parentId, int y) {
        parentLocations.put(parentId, y);
    }

    /**
     * The screen y saved for the thread, 0 when none was saved.
     */
    public int getParentLocation(int parentId) {
        Integer y = parentLocations.get(parentId);
        return y == null ? 0 : y;
    }

    /**
     * Parameters of the next reply page of a thread (the comment list with the comment as parent,
     * type 1 = replies). The page size is added by CommentPagingHelper.
     */
    public Map<String, Object> buildRequest(int parentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", String.valueOf(parentId));
        params.put("type", String.valueOf(1));
        params.put("pageIndex", String.valueOf(getPage(parentId)));
        return params;
    }

    public int getPage(int parentId) {
        Integer page = pages.get(parentId);
        return page == null ? 1 : page;
    }

    public void setPage(int parentId, int page) {
        pages.put(parentId, page);
    }

    /**
     * Number of replies of the thread received from the reply pages so far.
     */
    public int getLoadedChildCount(int parentId) {
        Integer count = loadedCounts.get(parentId);
        return count == null ? 0 : count;
    }

    public void setLoadedCount(int parentId, int count) {
        loadedCounts.put(parentId, count);
    }

    /**
     * Reply rows just inserted from a reply page: they join their thread, and the thread's
     * comment counts them.
     */
    public void addLoadedChildren(List<CommentModel.DataListBean> all, List<CommentModel.DataListBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int parentId = beans.get(0).getParentId();
        for (CommentModel.DataListBean bean : beans) {
            knownIds.add(bean.getCommentId());
            addChild(bean.getParentId(), bean);
        }
        int parentPosition = findParentPosition(all, parentId);
        if (parentPosition >= 0) {
            CommentModel.DataListBean parent = all.get(parentPosition);
            parent.setChildCount(parent.getChildCount() + beans.size());
        }
    }

    /**
     * The reply rows currently shown for a thread (a copy).
     */
    public List<CommentModel.DataListBean> getChildren(int parentId) {
        List<CommentModel.DataListBean> list = children.get(parentId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void clearChildren(int parentId) {
        lastParentId = parentId;
        List<CommentModel.DataListBean> list = children.get(parentId);
        if (list != null) {
            list.clear();
        }
    }

    public void addChild(int parentId, CommentModel.DataListBean bean) {
        lastParentId = parentId;
        List<CommentModel.DataListBean> list = children.get(parentId);
        if (list == null) {
            list = new ArrayList<>();
            children.put(parentId, list);
        }
        if (!list.contains(bean)) {
            list.add(bean);
        }
    }

    /**
     * Reply rows of the thread last rebuilt with clearChildren / addChild.
     */
    public int getChildCount() {
        List<CommentModel.DataListBean> list = children.get(lastParentId);
        return list == null ? 0 : list.size();
    }

    private boolean isReply(CommentModel.DataListBean bean, Set<Integer> pageIds) {
        int parentId = bean.getParentId();
        return parentId != 0 && (parentIds.contains(parentId) || pageIds.contains(parentId));
    }

    /**
     * Index of the top-level row of the thread that id belongs to: id is either the top-level
     * comment itself or one of its replies. -1 when not in the list.
     */
    private int findThreadParent(List<CommentModel.DataListBean> all, int id) {
        int position = findParentPosition(all, id);
        if (position >= 0) {
            return position;
        }
        for (CommentModel.DataListBean bean : all) {
            if (bean.getViewType() == TYPE_CHILD && bean.getCommentId() == id) {
                return findParentPosition(all, bean.getParentId());
            }
        }
        return -1;
    }
}
