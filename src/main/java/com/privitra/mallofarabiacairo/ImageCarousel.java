/*
 * Shows one image of a list model at a time, fitted inside the padding. The user can drag sideways
 * to slide to the previous or next image, and a scale callback zooms up to maxZoom with dragging
 * then panning. slideFraction ties the parts together: between 0 and 1 it places a zoomed image,
 * below 0 or above 1 paint draws a neighbour sliding in, and on pointer release a SlideAnimation
 * either commits the neighbour or springs back. A listener on the model follows selection changes
 * made elsewhere, and an optional java.util.Timer queues a slide to the next image every few
 * seconds.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.d_2;

import java.util.Timer;
import java.util.TimerTask;

public class ImageCarousel extends d_2 {

    protected com.codename1.j.m currentImage;
    private com.codename1.j.e.f<com.codename1.j.m> images;
    private com.codename1.j.m placeholder;
    /**
     * Created on a setImages call made while images is null, then moved from the old model to the
     * new one on later calls.
     */
    private com.codename1.j.b.c changeListener;
    /**
     * Set true only around the carousel's own images.b(targetIndex) calls in SlideAnimation, so
     * the listener's b callback does not switch the image a second time for a change the carousel
     * made itself.
     */
    private boolean suppressEvents;
    /**
     * The box last reported to layoutListeners. updateLayout compares against it to choose between
     * a size event and a move event.
     */
    private int lastX, lastY, lastWidth, lastHeight;
    /**
     * Start point of each drag delta. It is set on press, and while zoomed it is moved forward by
     * e(int, int) on each pan step.
     */
    private int dragX;
    private int dragY;

    /**
     * Position and size computed by the last call to fitImage.
     */
    public int offsetX, offsetY, fitWidth, fitHeight;

    public ImageCarousel() {
        d(true);
        d("ImageViewer");
    }

    private com.codename1.j.m nextImage() {
        return images.a(nextIndex());
    }

    /**
     * Wraps past the end: with images.b() at 4 and images.a() at 5 it gives (4 + 1) % 5 = 0.
     */
    private int nextIndex() {
        return (images.b() + 1) % images.a();
    }

    /**
     * Wraps the other way: an index of 0 gives images.a() - 1.
     */
    private int previousIndex() {
        int index = images.b() - 1;
        return index < 0 ? images.a() - 1 : index;
    }

    /**
     * Results go into the public offset and fit fields, not a return value, so a caller reads them
     * before the next call. The ratio is the smaller of the two axis ratios and the image is
     * centred. For example, a 400x200 image in a 200x200 inner area gives min(0.5, 1.0) = 0.5, so
     * it is 200x100 at left pad + 0 and top pad + 50. With fillWidth set, the width ratio wins
     * even when the height then overflows, and offsetY drops above the top pad.
     */
    private void fitImage(com.codename1.j.m img) {
        int srcWidth = img.h();
        int srcHeight = img.i();
        com.codename1.j.f.d padding = aA();
        // padding sides: 0 top, 1 left, 2 bottom, 3 right
        int maxWidth = (K() - padding.i(1) - padding.i(3));
        int maxHeight = (L() - padding.i(0) - padding.i(2));
        float ratio = Math.min((float) maxWidth / (float) srcWidth, (float) maxHeight / (float) srcHeight);
        if (fillWidth) {
            ratio = (float) maxWidth / (float) srcWidth;
        }

        fitWidth = (int) (srcWidth * ratio);
        fitHeight = (int) (srcHeight * ratio);
        offsetX = padding.i(1) + (maxWidth - fitWidth) / 2;
        offsetY = padding.i(0) + (maxHeight - fitHeight) / 2;
    }

    private com.codename1.j.m previousImage() {
        return images.a(previousIndex());
    }

    /**
     * With exactly two images the previous and next index are the same, for example both 1 when
     * the current index is 0. So only the previous image is handled, and the next one is handled
     * only from three images up.
     */
    private void preloadAdjacent() {
        if (looping && images != null && images.a() > 1) {
            com.codename1.j.m p = previousImage();
            if (placeholder != null) {
                p.a(placeholder);
            } else {
                p.e();
            }
            if (images.a() > 2) {
                com.codename1.j.m n = nextImage();
                if (placeholder != null) {
                    n.a(placeholder);
                } else {
                    n.e();
                }
            }
        }
    }

    /**
     * Uses the same guard as preloadAdjacent, but calls f() on both neighbours even when two
     * images make them the same one.
     */
    private void releaseAdjacent() {
        if (looping && images != null && images.a() > 1) {
            previousImage().f();
            nextImage().f();
        }
    }

    /**
     * Adds an action listener notified when the image is tapped
     *
     * @param l action listener
     */
     public void addActionListener(com.codename1.j.b.b l) {
        // Created lazily. d(int, int) checks for null before firing a tap.
        if (tapListeners == null) {
            tapListeners = new com.codename1.j.g.a();
        }
        tapListeners.a(l);
    }

    /**
     * The one listener is registered twice on a model, once under each of its two listener types,
     * and removed the same way from the old model. setImages does not call setCurrentImage itself.
     */
    public void setImages(com.codename1.j.e.f<com.codename1.j.m> newImages) {
        if (images != null) {
            images.b(changeListener);
            images.b((com.codename1.j.b.e) changeListener);
            newImages.a(changeListener);
            newImages.a((com.codename1.j.b.e) changeListener);
        } else {
            class ImageChangeListener implements com.codename1.j.b.c, com.codename1.j.b.e {

                /**
                 * Reads images.b() only after checking that it lies from 0 to images.a() - 1.
                 * Unlike b, this callback is not muted by suppressEvents.
                 */
                public void a(int type, int index) {
                    if (images.a() > 0 && images.b() > -1 && images.b() < images.a()) {
                        setCurrentImage(images.a(images.b()), true);
                    }
                }

                /**
                 * Takes the index it is given rather than images.b(), and is ignored while
                 * suppressEvents is set.
                 */
                public void b(int type, int index) {
                    if (!suppressEvents
                            && images.a() > 0 && index > -1 && index < images.a()) {
                        setCurrentImage(images.a(index), true);
                    }
                }
            }
            changeListener = new ImageChangeListener();
            newImages.a(changeListener);
            newImages.a((com.codename1.j.b.e) changeListener);
        }

        images = newImages;
    }

    /**
     * The dirty branch draws once at the laid-out box and clears the flag, so the next paint goes
     * back to the sliding logic. slideFraction from 0 to 1 only places a zoomed image; outside
     * that range a neighbour is drawn next to the current one.
     */
    public void a(com.codename1.j.l g) {

        if (dirty) {
            g.a(currentImage, imageX + F(), imageY + G(), imageWidth, imageHeight);
            dirty = false;
        } else {
            // Example: with an inner width of 300 and slideFraction -0.2, part is 60. The current
            // image moves 60 to the right, and the previous image is drawn 60 - 300 = -240 from
            // its own fitted x.
            if (slideFraction < 0) {
                //paint current.
                com.codename1.j.f.d padding = aA();
                int padAndWidth = (K() - padding.i(1) - padding.i(3));
                float part = padAndWidth * (slideFraction * -1);
                int currentX = imageX + ((int) (part)) + F();
                int currentY = imageY + G();
                g.a(currentImage, currentX, currentY, imageWidth, imageHeight);

                //paint previous. Partially
                com.codename1.j.m prev = previousImage();
                if (placeholder != null) {
                    prev.a(placeholder);
                } else {
                    prev.e();
                }
                float neighbourShift = part - padAndWidth;
                fitImage(prev);
                int neighbourX = offsetX + ((int) (neighbourShift)) + F();
                int neighbourY = offsetY + G();
                g.a(prev, neighbourX, neighbourY, fitWidth, fitHeight);

            } else if (slideFraction > 1) {
                //paint current.
                com.codename1.j.f.d padding = aA();
                // Example: with slideFraction 1.3 and an inner width of 300, part is -90. The
                // current image moves 90 to the left, and the next image is drawn 300 - 90 = 210
                // from its fitted x.
                int padAndWidth = (K() - padding.i(1) - padding.i(3));
                float part = padAndWidth * (1 - slideFraction);
                int currentX = imageX + ((int) (part)) + F();
                int currentY = imageY + G();
                g.a(currentImage, currentX, currentY, imageWidth, imageHeight);

                //paint next. Partially
                com.codename1.j.m next = nextImage();
                if (placeholder != null) {
                    next.a(placeholder);
                } else {
                    next.e();
                }
                float neighbourShift = padAndWidth + part;
                // This overwrites the public offset and fit fields with the neighbour's values;
                // imageX and the other box fields keep the current image's box.
                fitImage(next);
                int neighbourX = offsetX + ((int) (neighbourShift)) + F();
                int neighbourY = offsetY + G();
                g.a(next, neighbourX, neighbourY, fitWidth, fitHeight);
            } else {
                g.a(currentImage, imageX + F(), imageY + G(), imageWidth, imageHeight);
            }
        }
    }

    public void setPlaceholder(com.codename1.j.m p) {
        placeholder = p;
    }

    /**
     * Passing the same image does nothing. Otherwise slide, pan and zoom are reset to centred and
     * unzoomed, and the old size is stored in lastWidth and lastHeight, so updateLayout sends a
     * size event when the new fitted size differs.
     */
    public void setCurrentImage(com.codename1.j.m img, boolean animate) {
        if (currentImage != img) {
            slideFraction = 0.5f;
            panFractionY = 0.5f;
            zoom = 1;
            currentImage = img;
            lastHeight = imageHeight;
            lastWidth = imageWidth;
            updateLayout();
            if (animate) {
                at();
            }
        }
    }

    @Override
    protected boolean a(float scale) {
        // Scales from zoomStart, which c(int, int) saves on press, so repeated calls during one
        // gesture don't compound. Example: zoomStart 2 and scale 2 gives 4, clamped to maxZoom
        // 3.5.
        zoom = zoomStart * scale;
        if (zoom < 1) {
            zoom = 1;
        } else if (zoom > maxZoom) {
            zoom = maxZoom;
        }
        updateLayout();
        at();
        return true;
    }

    @Override
    protected void aP() {
        // Lays out once and records that box as the last one reported, even with no layout
        // listeners, so the next updateLayout compares against it.
        super.aP();
        updateLayout();
        lastX = imageX;
        lastY = imageY;
        lastHeight = imageHeight;
        lastWidth = imageWidth;
    }

    /**
     * Position and size at which the current image is drawn.
     */
    protected int imageX, imageY, imageWidth, imageHeight;
    /**
     * updateLayout takes the fitted path only when this is exactly 1.
     */
    private float zoom = 1;
    private float zoomStart = 1;
    /**
     * Upper clamp in the scale callback only; lockZoom lowers it to 1, and setZoom ignores it.
     */
    private float maxZoom = 3.5f;
    /**
     * This field represents the offset percentage [0-1] for the x axis. Values
     * below 0 or above 1 mean a slide to the previous or next image is in
     * progress.
     */
    protected float slideFraction = 0.5f;

    /**
     * This field represents the offset percentage [0-1] for the y axis when in
     * zoom mode.
     */
    protected float panFractionY = 0.5f;

    /**
     * A flag to denote whether we should loop through all images.
     */
    private boolean looping = true;

    com.codename1.j.g.a tapListeners;

    com.codename1.j.g.a layoutListeners = null;

    /**
     * Counterpart of d_(): where d_() calls e() on the current image and preloads the neighbours,
     * this calls f() on the current image and on both neighbours.
     */
    public void b() {
        super.b();
        currentImage.f();
        releaseAdjacent();
    }

    /**
     * This internal flag marks this image as dirty and in need of complete
     * repaint.
     */
    public boolean dirty = false;

    /**
     * Takes the value as given, without the 1 to maxZoom clamp that a(float) applies.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        updateLayout();
    }

    /**
     * Adds a listener notified when the image position or size changes
     *
     * @param l the action listener
     */
    public void addLayoutListener(com.codename1.j.b.b l) {
        if (layoutListeners == null) {
            layoutListeners = new com.codename1.j.g.a();
        }
        layoutListeners.a(l);
    }

    /**
     * With looping off, preloadAdjacent and releaseAdjacent do nothing, and a finished slide only
     * calls f() on the old image before switching.
     */
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    @Override
    protected boolean ba() {
        return true;
    }

    @Override
    public void c(int keyCode) {
        // game actions: 1 up, 2 left, 5 right, 6 down; without an image list there is nothing to
        // step to
        keyCode = com.codename1.j.h.c().h(keyCode);
        if (images == null) {
            return;
        }
        // Keys slide from the current fraction to -1 or 2, the same end points a drag past the
        // threshold uses.
        if (keyCode == 2 || keyCode == 1) {
            new SlideAnimation(-1, previousImage(), previousIndex());
        } else if (keyCode == 6 || keyCode == 5) {
            new SlideAnimation(2, nextImage(), nextIndex());
        }
    }
    /**
     * Press position for the tap test in d(int, int). Unlike dragX, it does not move while zoomed
     * panning goes on.
     */
    int tapX;
    int tapY;

    /**
     * Synchronized because slideTask is also replaced on the timer thread. A press with auto slide
     * running cancels the pending task and schedules a new one 10 s out instead of 5 s.
     */
    public synchronized void c(int x, int y) {
        dragX = x;
        tapX = x;
        tapY=y;
        dragY = y;
        zoomStart = zoom;

        if(autoSlideTimer!=null && autoSlideEnabled){
	        		slideTask.cancel();
	        		slideTask = createSlideTask();
	        		autoSlideTimer.schedule(slideTask, 10000);

        }
    }

    @Override
    public void d(int x, int y) {
        super.d(x, y);
        // A drag commits only past 0.2 of the width, otherwise it springs back to 1 or 0 with no
        // target. Example: unzoomed on a 300 wide carousel, a 45 pixel move to the left gives 1.15
        // and springs back, while 60 pixels gives 1.2 and slides to the next image.
        if (slideFraction > 1) {
            if (slideFraction >= 1.2f) {
                new SlideAnimation(2, nextImage(), nextIndex());
            } else {
                new SlideAnimation(1, null, 0);
            }
        } else if (slideFraction < 0) {
            if (slideFraction <= -0.2f) {
                new SlideAnimation(-1, previousImage(), previousIndex());
            } else {
                new SlideAnimation(0, null, 0);
            }
        } else if (Math.abs(tapX - x) < 20 && Math.abs(tapY - y) < 20 && tapListeners != null) {
            // a short press without sliding counts as a tap
            tapListeners.a(new com.codename1.j.b.a(this, x, y));
        }
    }

    /**
     * Created only by startAutoSlide. setAutoSlide calls slideTask.cancel() with no null check, so
     * it needs startAutoSlide to have run first.
     */
    Timer autoSlideTimer = null;
    boolean autoSlideEnabled = false;
    int ticks = 0;

    /**
     * Turning auto slide on restarts the chain with the first slide 5 s out. Turning it off
     * cancels only the pending task and keeps the Timer, so a later true can reuse it.
     */
    public synchronized void setAutoSlide(boolean autoSlideEnable){
    	this.autoSlideEnabled = autoSlideEnable;
    	if(!autoSlideEnabled){
    		slideTask.cancel();

    	}else
    	{
    	   slideTask.cancel();
      	   slideTask = createSlideTask();
      	  autoSlideTimer.schedule(slideTask,5000);
    	}
    }

      TimerTask slideTask;

    @Override
    protected com.codename1.j.c.a d() {
        return (currentImage != null) ? new com.codename1.j.c.a(currentImage.h(), currentImage.i())
                : new com.codename1.j.c.a(com.codename1.j.h.c().z(), com.codename1.j.h.c().A());
    }

    /**
     * When currentImage is null, the image from com.codename1.j.m.a(50, 50, 0) is stored, so later
     * updateLayout and paint calls have an image to read.
     */
    @Override
    public void d_() {
        super.d_();
        if (currentImage == null) {
            currentImage = com.codename1.j.m.a(50, 50, 0);
        } else {
            currentImage.e();
        }
        preloadAdjacent();
    }

    /**
     * Moves slideFraction from its current value to dir, scaled by 10000 because the animator
     * takes ints. Going from 1.3 to 2, for example, runs 13000 to 20000, and c() divides back by
     * 10000. It registers itself in the constructor and removes itself once animator.c() is true.
     */
    class SlideAnimation implements com.codename1.j.a.a {

        private com.codename1.j.a.d animator;
        private com.codename1.j.m target;
        private int targetIndex;

        public SlideAnimation(float dir, com.codename1.j.m target, int targetIndex) {
            super();
            animator = com.codename1.j.a.d.a((int) (slideFraction * 10000), (int) (dir * 10000), 200);
            animator.a();
            this.target = target;
            this.targetIndex = targetIndex;
            com.codename1.j.h.c().x().a(this);
        }

        public void a(com.codename1.j.l g) {
        }

        public boolean c() {
            float f = animator.d() / 10000f;
            slideFraction = f;
            if (animator.c()) {
                // With a target, the carousel switches to it, resets slide, pan and zoom, and sets
                // the model selection with events muted. When looping, prev and next are read
                // before the index changes, so they are the old neighbours; the one that is the
                // new image is kept, and the new neighbours are preloaded after the index is set.
                if (target != null) {
                    if (!looping) {
                        getCurrentImage().f();
                        setCurrentImage(target, true);
                    } else {
                        setCurrentImage(target, true);
                        com.codename1.j.m prev = previousImage();
                        com.codename1.j.m next = nextImage();
                        if (prev != target) {
                            prev.f();
                        }
                        if (next != target) {
                            next.f();
                        }
                        suppressEvents = true;
                        images.b(targetIndex);
                        suppressEvents = false;
                        target.e();
                        preloadAdjacent();
                    }

                    suppressEvents = true;
                    images.b(targetIndex);
                    suppressEvents = false;
                    slideFraction = 0.5f;
                    panFractionY = 0.5f;
                    zoom = 1;
                } else if (images != null && images.a() > 1) {
                    previousImage().f();
                    nextImage().f();
                }

                com.codename1.j.h.c().x().d(this);
            }

            at();
            return false;
        }
    }

    /**
     * Updates the slide and pan fractions while the pointer is dragged.
     *
     * @param x
     * @param y
     */
    @Override
    public void e(int x, int y) {
        // Deltas are divided by zoom, so at zoom 2 a 100 pixel move counts as 50, and sfDelta is
        // that move over the full width.
        float dragDeltaX = ((float) dragX - (float) x) / getZoom();
        float dragDeltaY = ((float) dragY - (float) y) / getZoom();
        float sfDelta = dragDeltaX / K();
        float pfDelta = dragDeltaY / L();

        // While zoomed the drag pans, but with several images a drag at an edge becomes a slide: a
        // fraction of 0 moving toward the previous image, or 1 toward the next. That slide is
        // measured from dragX without dividing by zoom.
        if (getZoom() > 1) {
            if (images != null && images.a() > 1) {
                if (slideFraction < 0 || (slideFraction == 0 && sfDelta < 0)) {

                    slideFraction = (float) (dragX - x) / K();
                    at();
                    return;
                } else if (slideFraction > 1 || (slideFraction == 1 && sfDelta > 0)) {
                    slideFraction = (float) (dragX - x) / K() + (float) 1;
                    at();
                    return;
                }
            }

            dragX = x;
            dragY = y;
            // Multiplying by zoom undoes the division above, so a 30 pixel pan on a 300 wide view
            // moves the fraction by 0.1 at any zoom, clamped to 0 to 1.
            slideFraction += (sfDelta * getZoom());
            slideFraction = Math.min((float) 1, Math.max((float) 0, slideFraction));
            panFractionY = Math.min((float) 1, Math.max((float) 0, panFractionY + (pfDelta * getZoom())));

            updateLayout();
            at();
        } else if (images != null && images.a() > 1) {
            // Unzoomed, dragX stays at the press point, so each move measures the whole drag. A
            // move to the right gives a negative fraction, which slides in the previous image; a
            // move to the left adds 1, which slides in the next. No move leaves 0.
            slideFraction = sfDelta;
            if (slideFraction < 0) {
                at();
            } else if (slideFraction > 0) {
                slideFraction += 1;
                at();
            }
        }
    }

    /**
     * Unzoomed, the image takes the fitted box. Zoomed, the fitted size is multiplied by zoom and
     * the fractions place it between the edges, ignoring fillWidth. Example: inner width 300,
     * zoomed width 600 and slideFraction 0.5 give imageX = left pad + (300 - 600) * 0.5, which is
     * the left pad minus 150.
     */
    public void updateLayout() {
        if (zoom == 1) {
            fitImage(currentImage);
            imageWidth = fitWidth;
            imageHeight = fitHeight;
            imageX = offsetX;

            imageY = offsetY;

        } else {
            //recalculate virtual image dimens.
            com.codename1.j.m i = currentImage;
            int srcWidth = i.h();
            int srcHeight = i.i();
            com.codename1.j.f.d padding = aA();
            int maxWidth = (K() - padding.i(1) - padding.i(3));
            int maxHeight = (L() - padding.i(0) - padding.i(2));
            float ratio = Math.min((float) maxWidth / (float) srcWidth, (float) maxHeight / (float) srcHeight);

            imageWidth = (int) ((srcWidth * ratio) * zoom);
            imageHeight = (int) ((srcHeight * ratio) * zoom);
            imageX = (int) (padding.i(1) + ((((float) (maxWidth - imageWidth)) * slideFraction)));
            imageY = (int) (padding.i(0) + ((maxHeight - imageHeight)) * panFractionY);

        }

        // A size change is reported as -1000, -1000 and a move as the x and y deltas; an unchanged
        // box sends nothing. The last values are refreshed only when listeners exist.
        if (layoutListeners != null) {
            if (lastHeight != imageHeight || lastWidth != imageWidth) {
                layoutListeners.a(new com.codename1.j.b.a(this, -1000, -1000));
            } else if (lastX != imageX || lastY != imageY) {
                layoutListeners.a(new com.codename1.j.b.a(this, imageX - lastX, imageY - lastY));
            }
            lastX = imageX;
            lastY = imageY;
            lastHeight = imageHeight;
            lastWidth = imageWidth;
        }
    }

    public com.codename1.j.m getCurrentImage() {
        return currentImage;
    }

    protected void i(com.codename1.j.l g) {
        if (imageWidth < K() || imageHeight < L()) {
            super.i(g);
        }
    }

    public com.codename1.j.e.f<com.codename1.j.m> getImages() {
        return images;
    }


    public float getZoom() {
        return zoom;
    }

    public synchronized void startAutoSlide(){
    	 autoSlideEnabled = true;
    	 // a timer from an earlier start is stopped, so only one runs
    	 if(autoSlideTimer!=null){
    		 autoSlideTimer.cancel();
    	 }
      	   autoSlideTimer= new Timer();
      	   slideTask = createSlideTask();
      	 // The first slide comes after 1 s, and the later ones follow the 5 s chain from
      	 // createSlideTask.
      	 autoSlideTimer.schedule(slideTask, 1000);
    }

    public TimerTask createSlideTask(){
    	// Each run queues one slide to the next image and, while auto slide is on and it is still
    	// the current task (a press may have replaced it), reschedules itself 5 s later, so one
    	// task is pending at a time.
    	return new TimerTask() {

       	@Override
       	public void run() {
       		ticks++;
       		com.codename1.j.h.c().c(new Runnable() {

  				@Override
  				public void run() {
  					new SlideAnimation(2, nextImage(), nextIndex());

  				}
  			});

      	   // Takes the same lock as c(int, int), setAutoSlide and startAutoSlide, which all
      	   // replace slideTask.
      	   synchronized(ImageCarousel.this){
      	   if(autoSlideEnabled && slideTask == this){
	        		slideTask = createSlideTask();
	        		autoSlideTimer.schedule(slideTask, 5000);
      	   }
      	   }
       	}
       };


       }

    /**
     * Read only by fitImage, so it affects the unzoomed layout and neighbour painting but not the
     * zoomed layout.
     */
    private boolean fillWidth;

    /**
     * When set, fitImage scales by the width alone.
     */
    public void setFillWidth(boolean fill) {
        fillWidth = fill;
    }

    /**
     * A zoom already set through setZoom is left as it is; only later scale callbacks are held to
     * 1.
     */
    public void lockZoom(){
    	maxZoom = 1;
    }

}
