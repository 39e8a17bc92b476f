package com.zenmelia.zenmelia.model.iservice.news;

import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.model.bean.media.CategoryMediaUserBean;
import com.zenmelia.zenmelia.model.bean.media.Media;
import com.zenmelia.zenmelia.model.bean.news.News;
import com.zenmelia.zenmelia.model.bean.news.NewsComment;
import com.zenmelia.zenmelia.model.bean.news.Topic;
import com.zenmelia.zenmelia.model.bean.video.Tab;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 新闻模块的接口类
 */

public interface INewsService {

    /**
     * 获取媒体用户列表
     *
     * @return
     */
    @POST("app/user/by/classify/media/list")
    Observable<Response<Media>> getMediaUserList(
            @Query("token") String token,
            @Query("id") int id,//类型id
            @Query("page") int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 获取新闻的栏目分类
     * @return
     */
    @POST("app/news/classify/list")
    Observable<Response<Tab>>getNewsClassify();

    /**
     * 获取媒体的栏目分类
     * @return
     */
    @POST("app/user/media/classify/list")
    Observable<Response<CategoryMediaUserBean>>getMediaUserAllTab();

    /**
     * 获取专题置顶列表
     * @param token
     * @param type
     * @param topicId
     * @return
     */

    @POST("app/topic/top/list")
    Observable<Response<Topic>>TopicTopList(
            @Query("token")String token,
            @Query("type")int type,
            @Query("id") int topicId
    );

    /**
     * Fetches one topic by its id, sent under the query name "id" as in TopicTopList. Token comes
     * first and the int id second. Because the two have different types, swapping them will not
     * compile. The result is wrapped as Topic, the same bean type that TopicTopList returns, so
     * the same response handling can read both.
     */
    @POST("app/topic/info")
    Observable<Response<Topic>>TopicInfo(
        @Query("token")String token,
        @Query("id")int topicId
    );

    /**
     * Lists the entries inside a topic. The result is typed as News, not Topic, so each page holds
     * news beans. Callers choose page and pageSize. This interface fixes no default and no
     * starting page number, so the caller must use the numbering the server expects. Topic id is
     * again sent as "id".
     */
    @POST("app/topic/info/list")
    Observable<Response<News>>TopicInfoList(
            @Query("token")String token,
            @Query("id")int topicId,
            @Query("page")int page,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取新闻详情相关信息
     * @param id
     * @param token
     * @return
     */
    @POST("app/news/info")
    Observable<Response<News>>getNewsInfo(
            @Query("id") int id,
            @Query ("token")String token
    );

    /**
     * 新闻视频相关文章
     * @param token
     * @param id
     * @return
     */
    @POST("app/news/video/list")
    Observable<Response<News>>getNewsVideoRelList(
            @Query("token")String token,
            @Query("id") int id
    );

    /**
     * 新闻点赞
     * @param newsId
     * @param token
     * @return
     */
    @POST("app/news/like")
    Observable<Response<News>>newsLike(
            @Query("id") int newsId,
            @Query("token")String token
    );

    /**
     * 收藏/取消新闻视频
     * @param temTid
     * @param token
     * @param type 0：视频  1：新闻
     */
    @POST("app/user/collect")
    Observable<Response<News>> newsCollect(
            @Query("objectId")String temTid,
            @Query("token")String token,
            @Query("type")int type);

    /**
     * 获取新闻评论
     * @param newsId
     * @param token
     * @return
     */
    @POST("app/news/comment/list")
    Observable<Response<NewsComment>>getCommentList(
            @Query("id")int newsId,
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 给评论点赞
     * @param commentId
     * @param token
     * @return
     */
    @POST("app/news/comment/like")
    Observable<Response<NewsComment>>commentLike(
            @Query("id")int commentId,
            @Query("token")String token
    );

    /**
     * 获取某个评论下的回复
     * @param commentId
     * @param token
     * @param page
     * @param pageSize
     * @return
     */
    @POST("app/news/reply/list")
    Observable<Response<NewsComment>>replyList(
            @Query("id")int commentId,
            @Query("token")String token,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );

    /**
     * 给评论回复
     * @param replyId
     * @param token
     * @return
     */
    @POST("app/news/reply")
    Observable<Response<NewsComment>>replyComment(
            @Query("id")int replyId,
            @Query("token")String token,
            @Query("content")String content
    );

    /**
     * 删除评论或者回复
     * @param commentId
     * @param token
     * @return
     */
    @POST("app/news/comment/del")
    Observable<Response<NewsComment>>delComment(
            @Query("id")int commentId,
            @Query("token")String token
    );

    /**
     * 评论
     * @param id
     * @param token
     * @return
     */
    @POST("app/news/comment")
    Observable<Response<NewsComment>>sendComment(
            @Query("id")int id,
            @Query("token")String token,
            @Query("content")String content
    );

    /**
     * 发布媒体文章
     * @param title
     * @param description
     * @param content
     * @param classifyId
     * @param token
     * @return
     */
    @POST("app/news/add")
    Observable<Response<News>> sendMedia(
            @Query("token")String token,
            @Query("title") String title,
            @Query("description") String description,
            @Query("content") String content,
            @Query("classify") String classifyId);
}
