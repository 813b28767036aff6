/*
 * Shows the audio tools menu and turns a tap on one of its rows into an audio task. A tap first
 * passes a device-support check, then either stores an operation code in CommandBuilder and opens
 * AudioGallery, or shows a dialog instead. onCreateView must run first, because ButterKnife.bind
 * there wires each row's click to onClick and fills linearLayout. onDestroyView later releases
 * that wiring through the stored Unbinder.
 */
package com.galdavik.mediamaster.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.dialog.MessageDialog;
import app.common.util.process.DeviceSupport;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.activities.AudioGallery;

import java.util.List;

public class AudioMenuFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, so it is non-null only
     * between those two calls.
     */
    public Unbinder unbinder;
    /**
     * Filled when the view is bound, with these five rows only; the trim, reverse, mix and split
     * rows get click handling but are not in this list.
     */
    @BindViews({
            R.id.karaokeLinerLayout,
            R.id.convertLinerLayout,
            R.id.speedLinerLayout,
            R.id.tagEditorLinerLayout,
            R.id.volumeBoosterLinerLayout,
    })
    public List<LinearLayout> linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_audio,container,false);

        // ButterKnife.bind builds AudioMenuFragment_ViewBinding for this view, which attaches the
        // click listeners, so taps reach onClick only after this line.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        mCalled=true;
// Detaches every row listener and clears linearLayout; calling it a second time throws
// IllegalStateException.
unbinder.unbind();
    }

    /**
     * Reached through the listeners set in the binding class, which pass the tapped row itself, so
     * view.getId() names the row.
     */
    @OnClick
    public void onClick(View view){
        // Stays null on the coming-soon path; doAction is false only there, so startActivity never
        // receives a null Intent.
        Intent i = null;

        // false when the click is handled without opening the gallery
        boolean doAction = true;

            try{

                // The device check runs on every tap before any operation code is written, so an
                // unsupported device leaves CommandBuilder untouched.
                if (DeviceSupport.check(getActivity()).isSupported()){


                    switch (view.getId()){
                        case R.id.karaokeLinerLayout:
                            // setOperation is a static call and the Intent carries no extras, so
                            // the gallery gets the chosen task through CommandBuilder; e.g. a
                            // karaoke tap stores 0, then opens AudioGallery.
                            CommandBuilder.setOperation(0);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                        case R.id.convertLinerLayout:
                            CommandBuilder.setOperation(7);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                            case R.id.speedLinerLayout:
                            CommandBuilder.setOperation(9);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                            case R.id.reverseLinerLayout:
                            CommandBuilder.setOperation(16);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;

                            case R.id.volumeBoosterLinerLayout:
                            CommandBuilder.setOperation(8);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                        case R.id.trimLinerLayout:
                            CommandBuilder.setOperation(14);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                        case R.id.tagEditorLinerLayout:
                            CommandBuilder.setOperation(12);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                        // The mix row writes no operation code and opens nothing; it only shows a
                        // dialog.
                        case R.id.mixaudioLinerLayout:
                            doAction = false;
                            new MessageDialog(getActivity())
                                    .show("Coming soon..","This feature will be available soon. \n\n We are currently hard at work on selected feature. It will be available as soon as possible.");
                            break;
                        case R.id.audiosplitLinerLayout:
                            CommandBuilder.setOperation(15);
                            i =new Intent(getActivity(), AudioGallery.class);
                            break;
                        // An id with no case returns at once, without a dialog or an activity.
                        default:
                            return;
                    }
                    if(doAction){
                        startActivity(i);
                    }


                }else{
                    new MessageDialog(getContext(),"Device not suported").show("we are fixing this soon wait for the next update ","");
                }


            }catch (Exception e){
                // Any exception from the check, the dialog or startActivity ends up here and is
                // shown with its message instead of being thrown out of the click.
                new MessageDialog(getContext(),"Oops!").show("Error",e.getMessage());
            }

    }
}
