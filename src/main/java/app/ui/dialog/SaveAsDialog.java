/*
 * Presents a save-as form and, on Ok, turns the user's choices into an FFmpeg job. The constructor
 * inflates the form, fixes the media type from CommandBuilder.resolveMode and wires the buttons.
 * show() then fills in the output folder, a timestamped name and the extension and bitrate
 * spinners, and opens a new dialog. On Ok, the name, extension and bitrate go into
 * CommandBuilder's static fields. CommandBuilder.operation then decides the dispatch: straight to
 * FmpegService, after collecting tag fields, or through the trimmer singleton.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.media.scan.TaskScheduler;
import app.trimmer.TrimmerItem;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.FmpegService;
import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.activities.TagEditorActivity;
import com.galdavik.mediamaster.activities.TrimmerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the dialog in the constructor. Nothing appears and the spinners stay empty until show()
 * runs.
 */
public class SaveAsDialog {

    public final Context context;
    public final AlertDialog.Builder builder;
    public final int mediaType;
    /**
     * Extension list resource chosen in show(). It is 0 until then, and a mediaType outside 0 to 2
     * leaves it unchanged.
     */
    public int arrayRes = 0;
    public final EditText nameField;
    public final Spinner extensionSpinner;
    public final Spinner bitrateSpinner;
    public final TextView pathText;
    public final LinearLayout bitrateLayout;
    public AlertDialog dialog;
    /**
     * Fetched when the dialog is built. The Ok handler's default branch checks it for null before
     * using it.
     */
    public final K4LVideoTrimmer trimmer = K4LVideoTrimmer.getInstance();


    /**
     * processing is the progress dialog shown as soon as Ok is pressed. The Ok handler dismisses
     * it only in the tag-editing case when no cover image is chosen.
     */
    public SaveAsDialog(Context context, ProcessingDialog processing) {

        this.context = context;
        this.builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View curview = inflater.inflate(R.layout.dialog_save_as, null);
        builder.setView(curview);
        builder.setTitle("Save As");

        nameField = curview.findViewById(R.id.save_as_name);
        extensionSpinner = curview.findViewById(R.id.save_as_extension);
        bitrateSpinner = curview.findViewById(R.id.save_as_bitrate);
        pathText = curview.findViewById(R.id.save_as_path);
        bitrateLayout = curview.findViewById(R.id.lay_bitrate);

        // Read once here; show() uses this value even if the mode changes later.
        mediaType = CommandBuilder.resolveMode();

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // Shown before the command is built so feedback appears at once. It cannot be
                // cancelled by the user.
                processing.progress.show();
                CommandBuilder.outputBase = nameField.getText().toString();
                // The spinner item gets a leading dot, so mp3 becomes .mp3. For the bitrate, an
                // entry such as 192kbps becomes 192k.
                CommandBuilder.outputExtension = "." + extensionSpinner.getSelectedItem().toString();
                CommandBuilder.audioBitrate = bitrateSpinner.getSelectedItem().toString().replace("kbps", "k");

                Intent resultIntent = new Intent(context, FmpegService.class);
                // operation codes as set in CommandBuilder.operation
                switch (CommandBuilder.operation) {
                    // These codes, like 14, 15 and 16 below, only build the args and then fall to
                    // the startService call after the switch.
                    case 0:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                        resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());
                        break;

                    case 14:
                        resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());
                        break;

                    case 15:
                        resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());
                        break;

                    case 16:
                        resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());
                        break;

                    // Code 12 needs context to be a TagEditorActivity. Each tag is read from its
                    // views, and blank entries get defaults: Unknown for text tags, 2000 for the
                    // year, and 1 for disc and track.
                    case 12:

                        EditText txtTitle = ((TagEditorActivity) context).findViewById(R.id.txtTitle);

                        String title = txtTitle.getText().toString();
                        title = title.equals("") ? "Unknown" : title;
                        CommandBuilder.title = title;

                        EditText txtArtist = ((TagEditorActivity) context).findViewById(R.id.txtArtist);
                        String artist = txtArtist.getText().toString();
                        artist = (artist.equals("") ? "Unknown" : artist);
                        CommandBuilder.artist = artist;

                        String album;
                        EditText txtAlbum = ((TagEditorActivity) context).findViewById(R.id.txtAlbum);
                        album = (txtAlbum.getText().toString()).equals("") ? "Unknown" : txtAlbum.getText().toString();
                        CommandBuilder.album = album;

                        String genre = ((EditText) ((TagEditorActivity) context).findViewById(R.id.txtGenre)).getText().toString();
                        genre = genre.equals("") ? "Unknown" : genre;
                        CommandBuilder.genre = genre;

                        EditText txtComposer = ((TagEditorActivity) context).findViewById(R.id.txtComposer);
                        String composer = txtComposer.getText().toString();
                        CommandBuilder.composer = composer.equals("") ? "Unknown" : composer;

                        String year = ((EditText) ((TagEditorActivity) context).findViewById(R.id.txtYear)).getText().toString();
                        year = (year.equals("") ? "2000" : year);
                        CommandBuilder.date = year;

                        EditText txtDisk = ((TagEditorActivity) context).findViewById(R.id.txtDisk);

                        EditText txtTrack = ((TagEditorActivity) context).findViewById(R.id.txtTrack);

                        String tdisk = txtDisk.getText().toString();
                        tdisk = tdisk.equals("") ? "1" : tdisk;
                        CommandBuilder.disc = tdisk;

                        String ttrack = txtTrack.getText().toString();
                        ttrack = ttrack.equals("") ? "1" : ttrack;
                        CommandBuilder.track = ttrack;

                        // The command is built before the cover check, but the service starts only
                        // when CommandBuilder.coverPath is set. Otherwise the progress dialog is
                        // closed, a toast asks for an image, and nothing runs.
                        resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());
                        if (CommandBuilder.coverPath != null) {

                        } else {
                            processing.progress.dismiss();
                            Toast.makeText(context, "Please select image", Toast.LENGTH_LONG).show();
                            return;
                        }
                        break;
                    // Any other code goes through the trimmer: its loading view is shown, playback
                    // is paused, and the selected start and end positions are copied into
                    // CommandBuilder.
                    default:

                        if (trimmer != null) {

                            trimmer.loadingView.setVisibility(View.VISIBLE);
                            trimmer.videoView.pause();
                            CommandBuilder.startTime = trimmer.startPosition;
                            CommandBuilder.endTime = trimmer.endPosition;
                            if (trimmer.onTrimVideoListener != null) {
                                TrimmerActivity activity = (TrimmerActivity) trimmer.onTrimVideoListener;
                            }

                            // Code 20 queues a TrimmerItem on TaskScheduler instead of starting
                            // the service here.
                            if (CommandBuilder.operation == 20) {
                                TaskScheduler.enqueue(new TrimmerItem(trimmer, "", 0L, ""));
                                return;
                            } else {
                                // Started from the trimmer's own context. The return after the if
                                // keeps the shared startService below from running a second time.
                                resultIntent = new Intent(trimmer.getContext(), FmpegService.class);
                                resultIntent.putExtra("cmd", CommandBuilder.buildFfmpegArgs());

                                trimmer.context.startService(resultIntent);
                            }
                        }
                        return;
                }

                context.startService(resultIntent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

    }


    public void show() {

        // mediaType is shifted by one for getOutputDirectory, so mode 0 asks for directory 1. The
        // same result is stored as the output folder and shown in pathText.
        CommandBuilder.outputDir = CommandBuilder.getOutputDirectory(mediaType + 1);
        pathText.setText(CommandBuilder.getOutputDirectory(mediaType + 1));

        // Locale.US keeps the digits ASCII. The pattern yields 8 date digits, an underscore and 6
        // time digits, appended to the operation name to form the default file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        nameField.setText(CommandBuilder.operationName + timeStamp);

        // Mode 0 uses the audio extensions and shows the bitrate row. Modes 1 and 2 use the video
        // and image extensions and hide it.
        switch (mediaType) {
            case 0:
                arrayRes = R.array.audio_array;
                bitrateLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                arrayRes = R.array.video_array;
                bitrateLayout.setVisibility(View.GONE);
                break;
            case 2:
                arrayRes = R.array.image_array;
                bitrateLayout.setVisibility(View.GONE);
                break;
        }
        ArrayAdapter<CharSequence> extAdapter = ArrayAdapter.createFromResource(context, arrayRes, android.R.layout.simple_spinner_item);
        extAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        extensionSpinner.setAdapter(extAdapter);

        ArrayAdapter<CharSequence> rateAdapter = ArrayAdapter.createFromResource(context, R.array.rate_array, android.R.layout.simple_spinner_item);
        rateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bitrateSpinner.setAdapter(rateAdapter);
        // Each call creates a new AlertDialog from the same builder and keeps it in dialog.
        dialog = builder.create();
        dialog.show();
    }


}
