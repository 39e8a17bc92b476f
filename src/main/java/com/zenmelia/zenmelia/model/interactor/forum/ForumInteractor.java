/*
 * Declares the forum operations, covering lists, details, posting, comments and favorites, as
 * methods that each take a BaseSubscribe listener for a Response of a forum-related type and
 * return an rx Subscription. Extending SystemInteractor means implementations must also provide
 * its methods. Ids arrive as int in some methods and as String in others, as with forumId in
 * sendComment versus getCommentList.
 */
package com.zenmelia.zenmelia.model.interactor.forum;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.forum.Block;
import com.zenmelia.ax.bussiness.entitys.CategoryForumBean;
import com.zenmelia.zenmelia.model.bean.forum.Forum;
import com.zenmelia.zenmelia.model.bean.forum.ForumComment;
import com.zenmelia.zenmelia.model.interactor.system.SystemInteractor;
import com.zenmelia.zenmelia.model.subscribe.BaseSubscribe;

import rx.Subscription;

public interface ForumInteractor extends SystemInteractor {

    /**
     * 获取论坛列表
     */
    Subscription getForumList(String userId, int sortId, int page, BaseSubscribe<Response<Forum>> listener);

    /**
     * 获取论坛信息
     */
    Subscription getForumInfo(String userId, BaseSubscribe<Response<Forum>> listener);

    /**
     * 获取板块信息
     */
    Subscription getBlockInfo(String userId, int sortId, int page, BaseSubscribe<Response<Forum>> listener);

    /**
     * 获取论坛详情信息
     */
    Subscription getForumInfoOV(String userId, int forumId, int page, BaseSubscribe<Response<Forum>> listener);

    /**
     * 发表话题
     */
    Subscription sendForum(String message, String subject, String fid, String aids, BaseSubscribe<Response<Forum>> listener);

    /**
     * 评论
     */
    Subscription sendComment(String userId, String content, String forumId , String parentlid ,  BaseSubscribe<Response<ForumComment>> listener);

    /**
     * 回复评论的评论
     */
    Subscription replyComment(String userId, String position, String content, String forumId , String parentlid , BaseSubscribe<Response<ForumComment>> listener);

    /**
     * 获取评论列表
     */
    Subscription getCommentList(String userId, int forumId, int page, BaseSubscribe<Response<ForumComment>> listener);

    /**
     * 收藏话题
     */
    Subscription favorite(String userId, int forumId, String remark, BaseSubscribe<Response<Forum>> listener);


    /**
     * 获取论坛板块
     */
    Subscription getForumAllList(BaseSubscribe<Response<CategoryForumBean>> listener);

    /**
     * 获取收藏列表
     */
    Subscription getFavoriteList(int page , BaseSubscribe<Response<Block>> listener);

    /**
     * A method with this name also exists in NewsListInteractor under a different signature; this
     * interface does not extend that one, so the two are unrelated, and this version adds an int
     * status and answers with a Response of Forum.
     */
    Subscription newsCollect(String userId, int newsId, int status, BaseSubscribe<Response<Forum>> listener);


}
