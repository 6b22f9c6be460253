import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import crashreport.ReportJsonParser;

import encoding.Encoding;

import features.FeatureSwitch;

import instrument.InstrumentUtils;

import internal.FeatureCheck;
import internal.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import metadata.TagDecoder;

import org.json.JSONArray;

import player.Bundleable;
import player.MediaMetadata;
import player.Rating;
import reports.ErrorReport;
import reports.ReportComparator;
import reports.ReportFileFilter;
import reports.SendReportsCallback;

import safety.CrashShield;

import sdk.ReportSender;
import sdk.UserSettings;

import store.EventStore;

import tracking.EventTracker;

import video.VideoSize;
        Bundleable.Creator, TagDecoder.FramePredicate, ReportJsonParser.ObjectParser {
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch(kind) {
            case 5: {
                MediaMetadata.Builder builder = new MediaMetadata.Builder();
                builder.title = bundle.getCharSequence(MediaMetadata.KEY_TITLE);
                builder.artist = bundle.getCharSequence(MediaMetadata.KEY_ARTIST);
                builder.albumTitle = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_TITLE);
                builder.albumArtist = bundle.getCharSequence(MediaMetadata.KEY_ALBUM_ARTIST);
                builder.displayTitle = bundle.getCharSequence(MediaMetadata.KEY_DISPLAY_TITLE);
                builder.subtitle = bundle.getCharSequence(MediaMetadata.KEY_SUBTITLE);
                builder.description = bundle.getCharSequence(MediaMetadata.KEY_DESCRIPTION);
                byte[] artworkData = bundle.getByteArray(MediaMetadata.KEY_ARTWORK_DATA);
                String key = MediaMetadata.KEY_ARTWORK_DATA_TYPE;
                // getInt returns 0 for an absent key, so containsKey is what tells "missing"
                // (null) apart from a stored 0.
                Integer artworkDataType = bundle.containsKey(key) ? Integer.valueOf(bundle.getInt(key)) : null;
                // The clone gives the builder its own array, so later changes to the bundle's
                // array do not reach the metadata.
                builder.artworkData = artworkData != null ? (byte[]) artworkData.clone() : null;
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.KEY_ARTWORK_URI);
                builder.writer = bundle.getCharSequence(MediaMetadata.KEY_WRITER);
                builder.composer = bundle.getCharSequence(MediaMetadata.KEY_COMPOSER);
                builder.conductor = bundle.getCharSequence(MediaMetadata.KEY_CONDUCTOR);
                builder.genre = bundle.getCharSequence(MediaMetadata.KEY_GENRE);
                builder.compilation = bundle.getCharSequence(MediaMetadata.KEY_COMPILATION);
                builder.station = bundle.getCharSequence(MediaMetadata.KEY_STATION);
                builder.extras = bundle.getBundle(MediaMetadata.KEY_EXTRAS);

                key = MediaMetadata.KEY_USER_RATING;
                if (bundle.containsKey(key)) {
                    Bundle ratingBundle = bundle.getBundle(key);
                    if (ratingBundle != null) {
                        // A key that is present but maps to a null bundle leaves the rating unset,
                        // the same as an absent key.
                        builder.userRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }

                key = MediaMetadata.KEY_OVERALL_RATING;
                if (bundle.containsKey(key)) {
                    Bundle ratingBundle = bundle.getBundle(key);
                    if (ratingBundle != null) {
                        builder.overallRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }

                // Numeric fields are set only when their key is present. Otherwise the builder
                // keeps its own default instead of getInt's 0.
                key = MediaMetadata.KEY_TRACK_NUMBER;
                if (bundle.containsKey(key)) {
                    builder.trackNumber = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_TOTAL_TRACK_COUNT;
                if (bundle.containsKey(key)) {
                    builder.totalTrackCount = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_FOLDER_TYPE;
                if (bundle.containsKey(key)) {
                    builder.folderType = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_IS_BROWSABLE;
                if (bundle.containsKey(key)) {
                    // The boolean flags follow the same rule: an absent key leaves the builder's
                    // value, not false.
                    builder.isBrowsable = bundle.getBoolean(key);
                }

                key = MediaMetadata.KEY_IS_PLAYABLE;
                if (bundle.containsKey(key)) {
                    builder.isPlayable = bundle.getBoolean(key);
                }

                key = MediaMetadata.KEY_RECORDING_YEAR;
                if (bundle.containsKey(key)) {
                    builder.recordingYear = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_RECORDING_MONTH;
                if (bundle.containsKey(key)) {
                    builder.recordingMonth = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_RECORDING_DAY;
                if (bundle.containsKey(key)) {
                    builder.recordingDay = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_RELEASE_YEAR;
                if (bundle.containsKey(key)) {
                    builder.releaseYear = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_RELEASE_MONTH;
                if (bundle.containsKey(key)) {
                    builder.releaseMonth = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_RELEASE_DAY;
                if (bundle.containsKey(key)) {
                    builder.releaseDay = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_DISC_NUMBER;
                if (bundle.containsKey(key)) {
                    builder.discNumber = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_TOTAL_DISC_COUNT;
                if (bundle.containsKey(key)) {
                    builder.totalDiscCount = bundle.getInt(key);
                }

                key = MediaMetadata.KEY_MEDIA_TYPE;
                if (bundle.containsKey(key)) {
                    builder.mediaType = bundle.getInt(key);
                }

                return new MediaMetadata(builder);
            }
            default: {
                // Missing dimensions and rotation read as 0. A missing pixel ratio reads as 1.0,
                // which means square pixels.
                int width = bundle.getInt(VideoSize.KEY_WIDTH, 0);
                int height = bundle.getInt(VideoSize.KEY_HEIGHT, 0);
                int rotation = bundle.getInt(VideoSize.KEY_ROTATION, 0);
                float pixelRatio = bundle.getFloat(VideoSize.KEY_PIXEL_RATIO, 1.0F);
                // The constructor order is width, pixel ratio, height, rotation, which differs
                // from the read order above.
                return new VideoSize(width, pixelRatio, height, rotation);
            }
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        switch(kind) {
            case 2: {
                FeatureSwitch featureSwitch = FeatureSwitch.INSTANCE;
                if (enabled) {
                    EventTracker tracker = EventTracker.INSTANCE;
                    // While CrashShield marks EventTracker as crashing, the flag is left
                    // untouched. A throwable from the set goes to CrashShield, not to the caller.
                    if (!CrashShield.isCrashing(EventTracker.class)) {
                        try {
                            EventTracker.enabled.set(true);
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(EventTracker.class, e);
                        }
                    }
                } else {
                    EventTracker tracker = EventTracker.INSTANCE;
                    if (!CrashShield.isCrashing(EventTracker.class)) {
                        try {
                            EventTracker.enabled.set(false);
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(EventTracker.class, e);
                        }
                    }
                }
                return;
            }
            default:
                if (enabled) {
                    ReportSender sender = ReportSender.INSTANCE;
                    // Reports are sent only when auto logging is on and data processing is not
                    // restricted. A false argument does nothing.
                    if (UserSettings.isAutoLogEnabled() && !SdkUtils.isDataProcessingRestricted()) {
                        File reportDir = InstrumentUtils.getReportDir();
                        File[] files;
                        if (reportDir == null) {
                            // A null report directory is treated as an empty one.
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(new ReportFileFilter(0));
                        }
                        // 只保留有效的报告
                        ArrayList list = new ArrayList<>();
                        for (File file : files) {
                            ErrorReport report = new ErrorReport(file);
                            if (report.cause != null && report.timestamp != null) {
                                list.add(report);
                            }
                        }
                        ReportComparator comparator = new ReportComparator(0);
                        // With zero or one valid report, the sort is skipped.
                        if (list.size() > 1) {
                            Collections.sort(list, comparator);
                        }
                        // 最多发送 1000 条
                        JSONArray array = new JSONArray();
                        // Caps the payload. With 1500 valid reports, only the first 1000 after
                        // sorting go into the array.
                        for (int i = 0; i < list.size() && i < 1000; i++) {
                            array.put(list.get(i));
                        }
                        // The callback gets the full list, not just the capped array. With 1500
                        // reports it still receives all 1500.
                        InstrumentUtils.sendReports("error_reports", array, new SendReportsCallback(list));
                    }
                }
                return;
        }
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Always false, so this predicate accepts no frame whatever its version or identifier
        // bytes.
        return false;
    }

    @Override
    public final Object parse(JsonReader reader) {
        return ReportJsonParser.parseItem(reader);
    }

            default: {
                Cursor cursor = (Cursor) o;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Reads just the first column of the first row. An empty cursor yields 0 rather
                // than null.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
