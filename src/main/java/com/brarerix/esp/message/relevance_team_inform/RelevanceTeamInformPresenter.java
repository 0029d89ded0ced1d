/*
 * Fetches one page of related-team notices for the current company and passes the data part of the
 * response to the view's informListSuccess.
 */
package com.brarerix.esp.message.relevance_team_inform;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.model.message.MessageListDTO;
import com.brarerix.esp.model.message.RelevanceTeamInform;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class RelevanceTeamInformPresenter extends BasePresenterImpl<RelevanceTeamInformContract.View> implements RelevanceTeamInformContract.Presenter {
    @Override
    public void getInformList(final int pageNum, final SmartRefreshLayout refreshLayout) {
        // The page size is fixed at 10, and the team is the company id saved in SharedUtils. The
        // message type string is sent as it stands.
        final MessageListDTO dto = new MessageListDTO();
        dto.setCurrent(pageNum);
        dto.setSize(10);
        dto.setMsgType("|0x102");
        dto.setTeamId(SharedUtils.getCompanyId());
        // The anonymous TypeToken subclass keeps the nested generic type, so the body can be
        // parsed into Response<PageVO<RelevanceTeamInform>>.
        Type type = new TypeToken<Response<PageVO<RelevanceTeamInform>>>() {}.getType();
        // Only the response's data reaches the view. A progress indicator is requested on every
        // call, pulls included, and the refresh layout is passed to post with the body.
        HttpClient.request(mView.getNetTag(),type,(request, response) -> {
                    mView.informListSuccess(response.getData());
                })
                .url("https://api.example/api-sso/api/message/queryWesSystemMessagePage")
                .showProgress(mView.getContext())
                .post(dto,refreshLayout);
    }
}
