/*
 * Answers MediaStore queries, inserts, deletes, updates and file opens from an in-memory SQLite
 * table named files. The table's column defaults put every row in the Camera bucket under DCIM.
 * install registers the provider under the media authority. add reads a picture's format and size
 * with ImageIO, copies it into DCIM/Camera, deletes any earlier row for that path, inserts a new
 * row and notifies observers. Each Uri is turned into a filter by where, and the caller's
 * selection is ANDed onto it.
 */
package com.talvalix.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The phone's picture gallery: MediaStore's provider (authority "media") with the pictures given by
 * the host's "photo" action, kept in DCIM/Camera and in a table with MediaStore's columns, so that
 * queries (PictureSelector's album, a content Uri's _data) and file reads are answered as on a phone.
 */
public class Gallery extends ContentProvider {
    /**
     * Folder name under DCIM and the bucket's display name. Its hashCode is the bucket_id default,
     * so all rows share one album.
     */
    private static final String BUCKET = "Camera";
    /**
     * Seconds timestamp of the last added picture. It is static, so it is shared by all instances
     * and each new picture is dated strictly later.
     */
    private static long lastTaken;
    /**
     * Created in onCreate and kept only as long as this provider instance.
     */
    private SQLiteDatabase db;

    /** Registers the gallery on this phone as MediaStore's provider. */
    static void install() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Puts the picture into the phone's gallery as if taken earlier, newest first; one given again is taken anew. */
    static void add(Context context, File image) throws Exception {
        // ImageIO chooses a reader from the file's contents, not its name. The first reader's
        // format name and the first image's size are kept.
        String format = null;
        int width = 0, height = 0;
        try (ImageInputStream in = ImageIO.createImageInputStream(image)) {
            // createImageInputStream gives null when it cannot make a stream; then no reader is
            // looked for and the file is refused below.
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers != null && readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                format = reader.getFormatName().toLowerCase(Locale.ROOT);
                width = reader.getWidth(0);
                height = reader.getHeight(0);
            }
        }
        // Nothing is copied or inserted for a file that no reader recognises.
        if (format == null) throw new IllegalArgumentException("not a picture: " + image);
        File taken = inCamera(image.getName());
        // A picture of the same name is overwritten, and the delete below drops its old row, so
        // adding it again leaves one row that counts as newly taken.
        Files.copy(image.toPath(), taken.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentResolver resolver = context.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        resolver.delete(images, "_data=?", new String[] {taken.getPath()});
        // Dates run a minute behind the wall clock but rise by at least one second per add. At
        // now=1000 s with lastTaken=0 the first add gets 940, and a second add in the same second
        // gets max(940, 941)=941.
        lastTaken = Math.max(System.currentTimeMillis() / 1000 - 60, lastTaken + 1);
        ContentValues v = new ContentValues();
        v.put("_data", taken.getPath());
        v.put("_display_name", taken.getName());
        // The name without its last extension: photo.jpg gives photo, and a.b.png gives a.b.
        v.put("title", taken.getName().replaceFirst("\\.[^.]*$", ""));
        // A lower-cased format name of jpg becomes image/jpeg; other names such as png are used as
        // they are.
        v.put("mime_type", "image/" + ("jpg".equals(format) ? "jpeg" : format));
        v.put("width", width);
        v.put("height", height);
        v.put("_size", taken.length());
        v.put("date_added", lastTaken);
        v.put("date_modified", lastTaken);
        // datetaken is in milliseconds, while date_added and date_modified are in seconds, as
        // MediaStore keeps them.
        v.put("datetaken", lastTaken * 1000);
        Uri uri = resolver.insert(images, v);
        // Observers of this row's Uri, or of the images collection with descendants, hear of the
        // new picture.
        resolver.notifyChange(uri, null);
        System.out.println("gallery: " + uri + " " + taken.getName() + " " + width + "x" + height);
    }

    /** A picture's file in DCIM/Camera. */
    private static File inCamera(String name) {
        // Created on demand; mkdirs does nothing when the folder already exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), BUCKET);
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database. Columns that add does not fill take their
        // defaults: media_type 1 (image), the Camera bucket and path, nothing pending or trashed.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER DEFAULT 1, width INTEGER, height INTEGER,"
                + " orientation INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER DEFAULT " + BUCKET.hashCode()
                + ", bucket_display_name TEXT DEFAULT '" + BUCKET + "', relative_path TEXT DEFAULT 'DCIM/" + BUCKET
                + "/', volume_name TEXT DEFAULT 'external_primary', is_pending INTEGER DEFAULT 0,"
                + " is_trashed INTEGER DEFAULT 0)");
        return true;
    }

    /** The rows the Uri names: files of a volume, images (video, audio: none) or one of them by id. */
    private static String where(Uri uri) {
        // Thumbnail Uris match no row (0). Images, video and audio select media_type 1, 3 and 2.
        // Any other Uri, such as the files of a volume, matches every row (1).
        List<String> path = uri.getPathSegments();
        String where = path.contains("thumbnails") ? "0" : path.contains("images") ? "media_type=1"
                : path.contains("video") ? "media_type=3" : path.contains("audio") ? "media_type=2" : "1";
        String last = uri.getLastPathSegment();
        // A trailing numeric segment narrows the filter to one row: images/media/5 gives
        // media_type=1 AND _id=5.
        return last != null && last.matches("\\d+") ? where + " AND _id=" + last : where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
        // A null Bundle counts as empty, so a query with no arguments returns all rows the Uri
        // allows.
        Bundle a = args == null ? Bundle.EMPTY : args;
        String selection = a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        // Paging given as QUERY_ARG_LIMIT and QUERY_ARG_OFFSET becomes LIMIT text: a limit of 60
        // and an offset of 120 gives "60 OFFSET 120". A missing offset reads as 0.
        if (limit == null && a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + a.getInt(ContentResolver.QUERY_ARG_OFFSET);
        }
        // The Uri's filter and the selection are each put in parentheses, so an OR inside the
        // selection cannot widen the Uri's filter.
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files WHERE ("
                + where(uri) + ")" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")")
                + (sort == null ? "" : " ORDER BY " + sort) + (limit == null ? "" : " LIMIT " + limit);
        try {
            // The selection args bind to the ? placeholders in the selection. The notification Uri
            // lets a cursor's observers re-query after notifyChange.
            Cursor c = db.rawQuery(sql, a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS));
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        } catch (RuntimeException e) { // fails as MediaStore would, with the query in target/start.log
            System.err.println("gallery: cannot answer " + sql + ": " + e);
            throw e;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The five-argument form packs its arguments into the Bundle form, so both forms build SQL
        // the same way.
        Bundle b = new Bundle();
        b.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        b.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
        b.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sort);
        return query(uri, projection, b, null);
    }

    @Override
    public String getType(Uri uri) {
        // The type is the mime_type of the first matching row, or null when no row matches.
        try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A row; one without a file (the picture a camera app is about to take) gets one in DCIM/Camera. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A row with no file gets its path from _display_name, or else the current millisecond
        // time plus .jpg.
        if (values.getAsString("_data") == null) {
            String name = values.getAsString("_display_name");
            values.put("_data", inCamera(name != null ? name : System.currentTimeMillis() + ".jpg").getPath());
        }
        // The returned Uri always lies under images/media with the new row id, whatever Uri was
        // passed in.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Delete and update use the same Uri filter as query, so a delete on the images collection
        // touches only image rows.
        return db.delete("files", where(uri) + (selection == null ? "" : " AND (" + selection + ")"), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri) + (selection == null ? "" : " AND (" + selection + ")"), args);
    }

    /** The picture's bytes, for content://media/external/images/media/<id>. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The path comes from the row's _data, and a mode such as r or rw is turned into
        // ParcelFileDescriptor flags. A Uri with no row gives FileNotFoundException.
        try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException("no picture " + uri);
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
