/*
 * Recognizes text by running the tesseract program on the frame's bitmap, saved as a PNG, and
 * splitting its output into blocks at blank lines, unlike Mobile Vision, which uses an on-device
 * model; isOperational only checks for tesseract on PATH.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for Mobile Vision's TextRecognizer, whose native recognizer can't load here: it hands
 * the frame's bitmap, as a PNG file, to the tesseract program and splits what it reads into
 * blocks at blank lines. Operational when tesseract is installed.
 */
public class TextRecognizer {
    private static final String PROGRAM = "tesseract";

    private TextRecognizer() {
    }

    public boolean isOperational() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, PROGRAM).canExecute()) {
                return true;
            }
        }
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File image = null;
        try {
            image = File.createTempFile("frame", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder(PROGRAM, image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
            }
            process.waitFor();
            for (String block : text.toString("UTF-8").split("\\n\\s*\\n")) {
                if (!block.trim().isEmpty()) {
                    blocks.append(blocks.size(), new TextBlock(block.trim()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
