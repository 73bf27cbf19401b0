// Stand-in for a renamed old media player library (no served package has these names): only what
// the app's player code calls.
package c.c.a.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The playback thread: prepares the sources, keeps the position while playing (in real time, up
 * to the end position x) and tells the video renderer's listener of the picture size and the
 * first frame.
 */
public class k implements Handler.Callback {
    public final i_2 player;
    public final Handler a;
    public final AtomicInteger pendingSeeks = new AtomicInteger();
    public volatile long seekPosition;
    public volatile long positionUs;
    public volatile long durationUs = -1;
    /** Where playback ends, in microseconds; 0 for the end of the media. */
    public volatile long x;
    public A video;
    public Surface surface;
    public boolean playing;
    public boolean firstFrame;
    public int state = 1;

    public k(i_2 player) {
        this.player = player;
        HandlerThread thread = new HandlerThread("player");
        thread.start();
        a = new Handler(thread.getLooper(), this);
    }

    /** Ends the playback thread. */
    public void c() {
        a.getLooper().quitSafely();
    }

    /** Hands a renderer a message and waits until it has it. */
    public void a(J renderer, int what, Object value) {
        final CountDownLatch handled = new CountDownLatch(1);
        a.obtainMessage(7, what, 0, new Object[]{renderer, value, handled}).sendToTarget();
        try {
            handled.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                prepare((J[]) msg.obj);
                break;
            case 3:
                playing = msg.arg1 == 1;
                tick();
                break;
            case 4:
                a.removeMessages(9);
                positionUs = 0;
                durationUs = -1;
                video = null;
                firstFrame = false;
                setState(1);
                break;
            case 6:
                positionUs = (Long) msg.obj * 1000;
                pendingSeeks.decrementAndGet();
                if (state == 5) {
                    setState(4);
                }
                tick();
                break;
            case 7:
                Object[] target = (Object[]) msg.obj;
                if (target[0] instanceof A && msg.arg1 == 1) {
                    surface = (Surface) target[1];
                    firstFrame();
                }
                if (target.length > 2) {
                    ((CountDownLatch) target[2]).countDown();
                }
                break;
            case 9:
                if (playing && state == 4) {
                    // Position moves by a fixed 10 ms of media on each 10 ms tick and nothing is
                    // decoded, so it tracks wall time; a real playback thread takes its position
                    // from the renderers and their clock.
                    positionUs += 10000;
                    long end = x > 0 && x < durationUs ? x : durationUs;
                    if (positionUs >= end) {
                        positionUs = end;
                        setState(5);
                    } else {
                        a.sendEmptyMessageDelayed(9, 10);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void prepare(J[] renderers) {
        setState(2);
        for (J renderer : renderers) {
            if (renderer instanceof A) {
                video = (A) renderer;
            }
        }
        try {
            video.source.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            setState(1);
            return;
        }
        durationUs = video.source.durationUs;
        final A renderer = video;
        renderer.handler.post(new Runnable() {
            @Override
            public void run() {
                renderer.listener.onVideoSizeChanged(renderer.source.width, renderer.source.height, 0, 1f);
            }
        });
        setState(3);
        setState(4);
        firstFrame();
        tick();
    }

    private void firstFrame() {
        if (video != null && surface != null && state >= 4 && !firstFrame) {
            firstFrame = true;
            final A renderer = video;
            final Surface shown = surface;
            renderer.handler.post(new Runnable() {
                @Override
                public void run() {
                    renderer.listener.onRenderedFirstFrame(shown);
                }
            });
        }
    }

    private void tick() {
        a.removeMessages(9);
        a.sendEmptyMessageDelayed(9, 10);
    }

    private void setState(int newState) {
        state = newState;
        player.state(newState);
    }
}
