/*
 * Supplies a RichEditorInteractor that depends on a forum client and a news client. Both clients
 * are created from the Retrofit instance returned by RetrofitWrapper.getRetrofit(). Values move
 * from Retrofit through IForumService and INewsService into RichEditorInteractorImpl.
 */
package com.zenmelia.zenmelia.model.module.richeditor;

import com.zenmelia.zenmelia.common.utils.retrofit.RetrofitWrapper;
import com.zenmelia.zenmelia.model.interactor.richeditor.RichEditorInteractor;
import com.zenmelia.zenmelia.model.iservice.forum.IForumService;
import com.zenmelia.zenmelia.model.iservice.news.INewsService;
import com.zenmelia.zenmelia.model.serviceimpl.richeditor.RichEditorInteractorImpl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class RichEditorModule {

    public RichEditorModule() {
    }

    @Provides
    public Retrofit provideRetrofit(){
        return RetrofitWrapper.getRetrofit();
    }

    @Provides
    public IForumService provideIForumService(Retrofit retrofit){
        // Each call creates a fresh IForumService proxy from the given Retrofit; no instance is
        // kept here.
        return retrofit.create(IForumService.class);
    }

    @Provides
    public INewsService provideINewsService(Retrofit retrofit){
        return retrofit.create(INewsService.class);
    }

    @Provides
    public RichEditorInteractor provideRichEditorInteractor(IForumService iForumService, INewsService iNewsService){
        // Argument order matters: RichEditorInteractorImpl takes the forum client first and the
        // news client second.
        return new RichEditorInteractorImpl(iForumService,iNewsService);
    }

}
