/*
 * Reads the uid and username extras, shows the name and, only when a uid is given, a QR image
 * about 240dp square encoding the space address followed by that uid. The encode method builds it:
 * ZXing fills a bit matrix from UTF-8 text with a one-module margin, and each set bit becomes a
 * black pixel of an ARGB bitmap. A failed encode leaves the image empty; the top-left button
 * closes the screen.
 */
package com.zenmelia.ax.commons.qr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenmelia.ax.BaseActivity;
import com.zenmelia.zenmelia.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * A user's QR card (extras "uid" and "username"): the user's name over a QR code of the
 * address of the user's space on the forum.
 */
public class MineEncodeActivity extends BaseActivity {

    private static final String USER_SPACE_URL = "http://www.forum.example/home.php?mod=space&uid=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax_activity_mine_encode);

        String uid = getIntent().getStringExtra("uid");
        String username = getIntent().getStringExtra("username");

        findViewById(R.id.iv_top_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_top_middle)).setText("我的二维码");
        ((TextView) findViewById(R.id.tv_nick)).setText(username);

        ImageView qrView = (ImageView) findViewById(R.id.iv_photo);
        // Truncated rather than rounded: at density 1.5 this gives 360 pixels.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        // Without a uid no QR is drawn and the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(uid)) {
            try {
                qrView.setImageBitmap(encode(USER_SPACE_URL + uid, size));
            } catch (WriterException e) {
                qrView.setImageBitmap(null);
            }
        }
    }

    /**
     * A size x size black-on-white QR code of text.
     */
    static Bitmap encode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // The writer can return a matrix larger than size when the code needs more modules, so the
        // bitmap follows the matrix's own width and height.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) goes to y*width+x, the layout setPixels reads with
                // stride width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
