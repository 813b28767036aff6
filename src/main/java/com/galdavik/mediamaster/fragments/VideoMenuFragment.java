/*
 * Shows the video tools menu and maps a tap on a row to a video task. After a device-support
 * check, it stores an operation code in CommandBuilder and opens VideoGallery, or shows a dialog
 * for rows with no task. The view has to be created first, since ButterKnife.bind in onCreateView
 * attaches the listeners that call onClick and fills linearLayout. The Unbinder kept from that
 * call is what releases them.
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
import com.galdavik.mediamaster.activities.VideoGallery;

import java.util.List;

public class VideoMenuFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; it is the only handle for detaching the row
     * listeners later.
     */
    public Unbinder unbinder;
    /**
     * Seven rows are collected here; the overlay and reverse rows are wired for clicks but left
     * out of this list.
     */
    @BindViews({
            R.id.videoTrimLinerLayout,
            R.id.videoSplitLinerLayout,
            R.id.muteLinerLayout,
            R.id.videoFilterLinerLayout,
            R.id.videoImagesLinerLayout,
            R.id.toAudioLinerLayout,
            R.id.videospeedLinerLayout
    })
    public List<LinearLayout> linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_menu_video, container, false);
        // Builds VideoMenuFragment_ViewBinding against the inflated view, which sets a click
        // listener on each of the nine rows that forwards to onClick.
        unbinder= ButterKnife.bind(this,view);
        return view;

    }


    /**
     * Called with the tapped row, so the switch below picks the task from that row's id.
     */
    @OnClick
    public void onClick(View view){
        // Assigned in each case that sets doAction's default true path, and left null only where
        // doAction becomes false, so startActivity always gets a gallery Intent.
        Intent i = null;
        // false when the click is handled without opening the gallery
        boolean doAction = true;

        try{

            // Checked on every tap; when it fails, no operation code is written and no gallery
            // opens.
            if (DeviceSupport.check(getActivity()).isSupported()){

                switch (view.getId()){

                    case R.id.videoImagesLinerLayout:
                        // The code goes to CommandBuilder through a static call, and the Intent
                        // has no extras, so the gallery must find the chosen task there; e.g. the
                        // images row stores 6 and then opens VideoGallery.
                        CommandBuilder.setOperation(6);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.toAudioLinerLayout:
                        CommandBuilder.setOperation(5);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.videoFilterLinerLayout:
                        CommandBuilder.setOperation(13);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.muteLinerLayout:
                        CommandBuilder.setOperation(4);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.videospeedLinerLayout:
                        CommandBuilder.setOperation(10);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.videoTrimLinerLayout:
                        CommandBuilder.setOperation(1);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    case R.id.videoSplitLinerLayout:

                        CommandBuilder.setOperation(2);
                        i =new Intent(getActivity(), VideoGallery.class);
                        break;
                    // Both the overlay and reverse rows only show the same dialog; neither sets an
                    // operation code.
                    case R.id.videooverlayLinearLayout:
                        doAction = false;
                        new MessageDialog(getActivity())
                                .show("Coming soon..","This feature will be available soon. \n\n We are currently hard at work on selected feature. It will be available as soon as possible.");
                        break;
                    case R.id.videoreverseLinearlayout:
                        doAction = false;
                        new MessageDialog(getActivity())
                                .show("Coming soon..","This feature will be available soon. \n\n We are currently hard at work on selected feature. It will be available as soon as possible.");
                        break;
                    // Leaves before the doAction check, so an unmatched id does nothing at all.
                    default:
                        return;
                }
                if(doAction){
                    startActivity(i);
                }


            }else{
                new MessageDialog(getContext(),"Device not suported")
                        .show("Unsuported device we are fixing this soon \n wait for the update ","");
            }






        }catch (Exception e){
            // Catches any failure in the check, the dialog or the activity start and shows its
            // message, so the tap never crashes the menu.
            new MessageDialog(getContext(),"Oops!").show("Error",e.getMessage());
        }


    }


}
