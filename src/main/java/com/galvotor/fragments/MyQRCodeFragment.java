package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;

/**
 * The user's badge code, the one a scanner reads to add the user as a contact or lead, with the
 * user's name.
 */
public class MyQRCodeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_qr_code, container, false);
        UserDTO user = getConfig().getUser();

        ((TextView) view.findViewById(R.id.my_qr_code_name)).setText(user.getFullName());
        if (user.clientIds != null && !user.clientIds.isEmpty()) {
            ((TextView) view.findViewById(R.id.my_qr_code_value)).setText(user.clientIds.get(0));
        }

        return view;
    }
}
