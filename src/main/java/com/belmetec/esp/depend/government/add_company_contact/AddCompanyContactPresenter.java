/*
 * Posts the contact form to the add-company-contact endpoint, with a progress indicator shown on
 * the view's context, and then tells the view to finish.
 */
package com.belmetec.esp.depend.government.add_company_contact;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AddCompanyContactPresenter extends BasePresenterImpl<AddCompanyContactContract.View>
        implements AddCompanyContactContract.Presenter {

    @Override
    public void addContact(AddContactDTO contactDTO) {
        // The response is parsed as a generic Object and never read. Reaching this callback is the
        // only signal used. No failure handler is attached here.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {}.getType(), (request, response) -> {
                    mView.addContactSuccess();
                }
        ).showProgress(mView.getContext())
                .url(EspUrl.ADD_COMPANY_CONTACT)
                .post(contactDTO);
    }
}
