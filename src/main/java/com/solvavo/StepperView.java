/*
 * Draws a numbered progression of steps as icons with text labels and connecting lines, stacked
 * vertically or laid out in a row. Steps before the current one get a "done" icon, the current
 * step gets its own icon with a spinning arc around it, and later steps get a default icon. The
 * constructor turns style attributes into paints and sizes and calls setStepCount. onSizeChanged
 * then recomputes step positions from the measured size, and onDraw walks stepPositions and
 * linePaths on every frame. While the arc animates, each draw requests the next one, and only
 * currentStep is kept across save and restore.
 */
package com.solvavo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.jalrolix.voffice.resources.Styleables;

import java.util.ArrayList;
import java.util.List;

public class StepperView extends View {

    /**
     * Fallback for stepDuration, used when the stpi_animDuration attribute is absent.
     */
    private static final int DEFAULT_DURATION = 250;
    /**
     * Enlarges circleRadius when layoutSteps computes the first step's centre offset. With radius
     * 20 the first centre sits 26 px plus half the stroke from the edge.
     */
    private static final float ICON_SCALE = 1.3f;
    private Paint circlePaint;
    private Paint linePaint;
    private Paint inactiveLinePaint;
    private Paint dashedPaint;
    private TextPaint activeTextPaint;
    private TextPaint inactiveTextPaint;
    private TextPaint currentTextPaint;
    private Paint highlightPaint;
    /**
     * Centre coordinate of each step along the main axis (y when vertical, x when horizontal).
     * layoutSteps rebuilds it with exactly stepCount entries, and onDraw iterates over it.
     */
    private float[] stepPositions;
    /**
     * When orientationSet is false, both layoutSteps and onMeasure overwrite vertical from the
     * display: portrait (width <= height) gives vertical.
     */
    private boolean vertical = true;
    private boolean orientationSet = false;
    private float circleRadius;
    private float lineLength;
    private float lineMargin;
    /**
     * Fraction of lineLength used as the dash phase; see setDashOffset.
     */
    private float dashOffset;
    private int stepCount;
    /**
     * previousStep changes only in setCurrentStep. onDraw compares it with currentStep to tell a
     * single step forward from a single step back.
     */
    private int currentStep;
    private int previousStep;
    private int stepDuration;
    private boolean showCheckmarks;
    /**
     * Outer edge of the stroked circle: circleRadius plus half the circle stroke width.
     */
    private float arcRadius;
    private float indicatorRadius;
    private float animatedIndicatorRadius;
    /**
     * Raw list of Path objects, one per gap between neighbouring steps (stepCount - 1 entries).
     * onDraw casts each element back to Path.
     */
    private List linePaths = new ArrayList<>();
    /**
     * False when the system animator duration scale is 0, in which case drawArc returns before
     * drawing anything.
     */
    private boolean animationsEnabled;
    /**
     * onDraw only asks these animators whether they are running, and treats a null animator as not
     * running.
     */
    private ObjectAnimator lineAnimator;
    private ObjectAnimator circleAnimator;
    private ObjectAnimator textAnimator;
    private float animatedArcRadius;
    private AnimatorSet animatorSet;
    /**
     * Receives -1 each time the spinning arc completes a full turn, and otherwise the arc angle as
     * a fraction of 360 rounded to two decimals.
     */
    private com.pnikosis.materialishprogress.ProgressWheel.ProgressCallback progressListener;
    /**
     * Field initialisers run after View's constructor, so getResources() is usable here. All four
     * arrays are indexed by step number, so each needs at least stepCount entries for onDraw.
     */
    TypedArray defaultIcons = getResources().obtainTypedArray(com.jalrolix.voffice.mb.R.array.defaut_icon);
    TypedArray currentIcons = getResources().obtainTypedArray(com.jalrolix.voffice.mb.R.array.curent_icon);
    TypedArray doneIcons = getResources().obtainTypedArray(com.jalrolix.voffice.mb.R.array.done_icon);
    String[] stepDescriptions = getResources().getStringArray(com.jalrolix.voffice.mb.R.array.des_icon);
    /**
     * These three bitmaps are decoded again for every step on every frame in onDraw, so they only
     * hold the last step's icons between draws.
     */
    private Bitmap currentBitmap;
    private Bitmap defaultBitmap;
    private Bitmap doneBitmap;
    private final int defaultWidth = 48;
    /**
     * Delegates to the three-argument constructor, which already reads the animator scale; the
     * repeated call recomputes the same flag.
     */
    public StepperView(Context context) {
        this(context, null);
        readAnimatorScale();

    }

    public StepperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAnimatorScale();
    }

    /**
     * Attributes must be read first: initFromAttributes builds the paints and step layout that
     * onDraw relies on.
     */
    public StepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs, defStyleAttr);
        readAnimatorScale();
    }

    /**
     * The on and off intervals both equal dashLength, so with dashLength equal to the line length
     * the phase decides how much of the line shows. With length 100, phase 0 draws the whole line,
     * 50 draws the first half, and 100 draws nothing. A negative phase is raised to minPhase.
     */
    private static PathEffect createDashEffect(float dashLength, float phaseFactor, float minPhase) {
        return new DashPathEffect(new float[] { dashLength, dashLength }, Math.max(phaseFactor * dashLength, minPhase));
    }

    /**
     * Returns at once when contentSizeFixed is set. Otherwise it fits a centred square inside the
     * padded area.
     */
    private void computeContentBox(int width, int height) {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        if (contentSizeFixed)
            return;

        int availableHorizontalSpace = width - paddingLeft - paddingRight;
        int availableVerticalSpace = height - paddingBottom - paddingTop;

        // Takes the smaller padded side, capped at the default circle diameter minus twice the arc
        // stroke. For a 200x100 area: min(200, 100, 56 - 16) = 40.
        int usableContentSize = Math.min(Math.min(availableHorizontalSpace, availableVerticalSpace),
                defaultCircleRadius * 2 - arcStrokeWidth * 2);

        // Centring offsets: with the same numbers, (200 - 40) / 2 = 80 and (100 - 40) / 2 = 30.
        int originXAxis = (availableHorizontalSpace - usableContentSize) / 2;
        int originYAxis = (availableVerticalSpace - usableContentSize) / 2;
    }

    /**
     * Splits time into a 200 ms hold, counted in elapsedTime, followed by an active phase that
     * accumulates in animationPhase.
     */
    private void advanceAnimation(long timeDifference) {
        if (elapsedTime >= 200) {
            animationPhase += timeDifference;
            // When the phase passes the 460 ms period it wraps rather than restarting from zero,
            // resets the hold counter so another 200 ms hold follows, and flips direction.
            if (animationPhase > animationPeriod) {
                animationPhase -= animationPeriod;

                elapsedTime = 0;
                direction = !direction;
            }
            float cosResult = (float) Math.cos((animationPhase / animationPeriod + 1) * Math.PI);
        } else {
            elapsedTime += timeDifference;
        }
    }

    /**
     * Time accumulated in the current animation period, in ms.
     */
    private double animationPhase;

    /**
     * The animation period in ms.
     */
    private double animationPeriod = 460;

    /**
     * The direction of the animated arc sweep.
     */
    private boolean direction = true;

    /**
     * Time counted before the animation phase starts advancing, in ms.
     */
    private long elapsedTime = 0;
    private final int arcSweep = 270;
    /**
     * Stroke width of the spinning arc in pixels. It is set to 8 in initFromAttributes before
     * initArcPaint reads it.
     */
    private int arcStrokeWidth;
    /**
     * When true, computeContentBox leaves the content box alone.
     */
    private boolean contentSizeFixed = false;

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        // Must be assigned before initArcPaint runs, which copies it into arcPaint's stroke width.
        arcStrokeWidth = 8;
        Resources resources = getContext().getResources();
        // Default circle colour, used as the fallback for both the circle and the indicator colour
        // attributes.
        final int textColor = resources.getColor(com.jalrolix.voffice.mb.R.color.stpi_default_circle_color);
        final float defaultCircleRadius = resources.getDimension(com.jalrolix.voffice.mb.R.dimen.stpi_default_circle_radius);
        final float defaultCircleStrokeWidth = resources.getDimension(com.jalrolix.voffice.mb.R.dimen.stpi_default_circle_stroke_width);
        final float defaultIndicatorRadiusPx = resources.getDimension(com.jalrolix.voffice.mb.R.dimen.stpi_default_indicator_radius);
        final float defaultLineStrokeWidthPx = resources.getDimension(com.jalrolix.voffice.mb.R.dimen.stpi_default_line_stroke_width);
        final float defaultLineMarginPx = resources.getDimension(com.jalrolix.voffice.mb.R.dimen.stpi_default_line_margin);


        final int defaultLineColor = resources.getColor(com.jalrolix.voffice.mb.R.color.stpi_default_circle_color);
        final int defaultInactiveLineColor = resources.getColor(com.jalrolix.voffice.mb.R.color.stpi_default_circle_color);
        // The indices below must match the order of Styleables.stepperViewAttrs. The circle colour
        // colours both circles and lines; stpi_lineColor is not read.
        TypedArray typedAttributes = context.obtainStyledAttributes(attrs, Styleables.stepperViewAttrs, defStyleAttr, 0);

        circlePaint = new Paint();
        float circleStrokeWidth = typedAttributes.getDimension(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_circleStrokeWidth, defaultCircleStrokeWidth);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        int circleColorAttr = typedAttributes.getColor(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_circleColor, textColor);
        circlePaint.setColor(circleColorAttr);
        circlePaint.setAntiAlias(true);
        // Copying circlePaint carries over its stroke width and anti-aliasing; only the colour is
        // replaced from the indicator attribute.
        highlightPaint = new Paint(circlePaint);
        highlightPaint.setStyle(Paint.Style.STROKE);
        int highlightColorAttr = typedAttributes.getColor(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_indicatorColor, textColor);
        highlightPaint.setColor(highlightColorAttr);
        highlightPaint.setAntiAlias(true);


        linePaint = new Paint();
        float lineStrokeWidth = typedAttributes.getDimension(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_lineStrokeWidth, defaultLineStrokeWidthPx);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        int lineColorAttr = typedAttributes.getColor(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_circleColor, defaultLineColor);
        linePaint.setColor(lineColorAttr);
        linePaint.setAntiAlias(true);


        inactiveTextPaint = new TextPaint();
        inactiveTextPaint.setStyle(Paint.Style.FILL);
        inactiveTextPaint.setAntiAlias(true);
        inactiveTextPaint.setColor(getContext().getResources().getColor(com.jalrolix.voffice.mb.R.color.textinactive));
        // The three text paints differ only in colour: grey for later steps, blue for finished
        // ones, the bar colour for the current one. Each uses 11 sp truncated to whole pixels.
        inactiveTextPaint.setTextSize(spToPx(11, context));
        activeTextPaint = new TextPaint();
        activeTextPaint.setStyle(Paint.Style.FILL);
        activeTextPaint.setAntiAlias(true);
        activeTextPaint.setColor(getContext().getResources().getColor(com.jalrolix.voffice.mb.R.color.BLUE_COLOR));
        activeTextPaint.setTextSize(spToPx(11, context));
        currentTextPaint = new TextPaint();
        currentTextPaint.setStyle(Paint.Style.FILL);
        currentTextPaint.setAntiAlias(true);
        currentTextPaint.setColor(getContext().getResources().getColor(com.jalrolix.voffice.mb.R.color.barColor));
        currentTextPaint.setTextSize(spToPx(11, context));

        // Inherits linePaint's stroke width, round cap and stroke style; only the colour comes
        // from stpi_lineInactiveColor.
        inactiveLinePaint = new Paint(linePaint);
        int inactiveLineColorAttr = typedAttributes.getColor(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_lineInactiveColor, defaultInactiveLineColor);
        inactiveLinePaint.setColor(inactiveLineColorAttr);

        // Starts as a copy of the inactive line paint. setDashOffset later gives it the dash path
        // effect.
        dashedPaint = new Paint(inactiveLinePaint);

        // Read before arcRadius, which is derived from it and from the circle stroke width set
        // above.
        this.circleRadius = typedAttributes.getDimension(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_circleRadius, defaultCircleRadius);
        this.arcRadius = circleRadius + (circlePaint.getStrokeWidth() / 2);

        this.indicatorRadius = typedAttributes.getDimension(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_indicatorRadius, defaultIndicatorRadiusPx);
        // The animated radius starts at the resting indicator radius, so nothing appears enlarged
        // before an animation sets it.
        this.animatedIndicatorRadius = indicatorRadius;

        this.animatedArcRadius = arcRadius;

        this.lineMargin = typedAttributes.getDimension(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_lineMargin, defaultLineMarginPx);

        // Only an explicit stpi_vertical attribute fixes the orientation. Without it,
        // orientationSet stays false and the screen's aspect decides on each layout and measure.
        if (typedAttributes.hasValue(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_vertical)) {
            boolean vertical = typedAttributes.getBoolean(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_vertical, false);
            setVertical(vertical);
            this.orientationSet = true;
        } else {
            this.orientationSet = false;
        }

        // setStepCount throws below 2 and resets currentStep to 0. At construction the measured
        // size is still 0, so the positions it lays out here are replaced when onSizeChanged runs.
        setStepCount(typedAttributes.getInteger(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_stepCount, 2));
        this.stepDuration = typedAttributes.getInteger(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_animDuration, DEFAULT_DURATION);
        this.showCheckmarks = typedAttributes.getBoolean(com.jalrolix.voffice.mb.R.styleable.StepperView_stpi_showDoneIcon, true);

        initArcPaint();
        // The arc spins from construction onward; startSpinning also stamps lastFrameTime so the
        // first frame's time delta is small.
        startSpinning();
        typedAttributes.recycle();

        if (isInEditMode()) {
            // Layout preview shows a middle step as current: 5 steps give ceil(2.5) = 3, and 2
            // steps give 1.
            currentStep = (int) Math.max((float) Math.ceil((float) stepCount / 2), 1);
        }
    }

    /**
     * Arc speed in degrees per second: a 16 ms frame advances the angle by 16 * 230 / 1000 = 3.68
     * degrees.
     */
    private float arcSpeed = 230;
    /**
     * Uptime of the last arc update. It is reset by startSpinning and when the view becomes
     * visible, so a long hidden period does not turn into one large jump.
     */
    private long lastFrameTime = 0;private float arcAngle = 0;
    /**
     * In the non-spinning branch arcAngle climbs toward this value and never passes it.
     */
    private float targetArcAngle = 0;
    private boolean spinning = false;
    /**
     * Cleared at the start of onDraw and set by drawArc while the arc still moves; the end of
     * onDraw then invalidates again to produce the next frame.
     */
    private boolean needsRedraw = false;

    /**
     * Placeholder colour; initArcPaint replaces it with the bar colour resource.
     */
    private int barColor = 0xAA000000;

    private Paint arcPaint = new Paint();
    private RectF arcBounds = new RectF();

    /**
     * The bounds are the current step's icon box, so the arc circles that icon. Nothing is drawn
     * when system animations are off, but the bounds are still stored.
     */
    private void drawArc(Canvas canvas, int x1, int y1, int x2, int y2) {
        arcBounds = new RectF(x1,  y1,  x2,  y2);
        if (!animationsEnabled) {
            return;
        }
        // Spinning mode: a fixed 48-degree arc rotates at arcSpeed, driven by real time elapsed
        // since the previous frame.
        if (spinning) {
            needsRedraw = true;
            long deltaTime = SystemClock.uptimeMillis() - lastFrameTime;
            float deltaNormalized = deltaTime * arcSpeed / 1000.0f;


            advanceAnimation(deltaTime);

            arcAngle += deltaNormalized;

            // Each full turn wraps the angle and reports -1 to the progress callback.
            if (arcAngle > 360) {
                arcAngle -= 360;

                notifyListener(-1);
            }

            // Stamped after the update so the next frame measures only its own delta.
            lastFrameTime = SystemClock.uptimeMillis();

            // Canvas angles start at 3 o'clock; subtracting 90 makes angle 0 start at 12 o'clock.
            float from = arcAngle - 90;
            float arcLength;

            // Layout preview draws a still 135-degree arc from 3 o'clock instead of a rotating
            // one.
            if (isInEditMode()) {
                from = 0;
                arcLength = 360 - 225;
            } else {
                arcLength = 48;
            }

            // draw.
            canvas.drawArc(arcBounds, from , arcLength, false, arcPaint);
        } else {
            // Progress mode: arcAngle moves toward targetArcAngle at arcSpeed.
            float oldStartAngle = arcAngle;
            if (arcAngle != targetArcAngle) {
                needsRedraw = true;

                float deltaNormalized = ((SystemClock.uptimeMillis() - lastFrameTime) / 1000f) * arcSpeed;

                // The min caps the step at the target. If arcAngle is already past the target, it
                // snaps to the target in one frame.
                arcAngle = Math.min(arcAngle + deltaNormalized, targetArcAngle);

                lastFrameTime = SystemClock.uptimeMillis();
            }

            // The listener hears only about frames where the angle actually changed.
            if (oldStartAngle != arcAngle) {
                notifyArcProgress();
            }

            float sweepAngle;
            float startAngle;

            // When finished, the arc grows from 12 o'clock by exactly arcAngle degrees.
            if (finished) {
                sweepAngle = arcAngle;
                startAngle = 0;
            } else {
                // Eased start and sweep. At arcAngle 180 the sweep is (1 - 0.5^2) * 360 = 270 and
                // the start is (1 - 0.5^4) * 360 = 337.5. The start leads the sweep, and both
                // reach 360 at arcAngle 360.
                sweepAngle = (float) (1 - Math.pow(1 - arcAngle / 360, 2)) * 360;
                startAngle = (float) (1 - Math.pow(1 - arcAngle / 360, 4)) * 360;
            }

            if (isInEditMode()) {
                sweepAngle = 360;
            }

            // draw.
            canvas.drawArc(arcBounds, startAngle - 90, sweepAngle, false, arcPaint);
        }
    }

    /**
     * Used as the size cap in computeContentBox. initFromAttributes declares a local of the same
     * name, so that method does not change this field.
     */
    private int defaultCircleRadius = 28;
    private boolean finished;

    /**
     * Recomputes stepPositions and linePaths from the measured size and the current orientation.
     * It must run after measuring for the positions to fit the view.
     */
    private void layoutSteps() {
        // Resets the step positions
        int i = 0;

        stepPositions = new float[stepCount];
        linePaths.clear();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The display size, not the view size, decides the orientation when none was set
        // explicitly.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if (!orientationSet)
            if (width > height) {
                vertical = false;
            } else vertical = true;
        float itemWidth;
        float location;
        if (vertical) {
            // Offset of the first step centre. For example, with measured height 700, radius 20
            // and stroke 2: 26 + 1 = 27.
            location = (circleRadius * ICON_SCALE) + circlePaint.getStrokeWidth() / 2;
            // stepCount >= 2 keeps the divisor at least 1. Continuing the example with 5 steps:
            // (700 - 54) / 4 = 161.5, giving centres 27, 188.5, 350, 511.5 and 673.
            itemWidth = (getMeasuredHeight() - location * 2) / (stepCount - 1);
            // A line fills the gap between two circle edges minus a margin at each end. With
            // margin 5: 161.5 - 42 - 10 = 109.5.
            lineLength = itemWidth - ((circleRadius * 2) + circlePaint.getStrokeWidth());
            lineLength -= lineMargin * 2;


            // Evenly distribute the steps' positions
            for (int n = 0; n < stepPositions.length; n++) {
                stepPositions[n] = location + (n * itemWidth);
            }

            // Prepare the line paths for the steps in between

            for (; i < stepPositions.length - 1; i++) {
                // Evenly distribute the lines between the steps
                location = (stepPositions[i] + stepPositions[i + 1]) / 2;
                // Each line is centred on the midpoint between its two neighbouring steps.
                float lineStart = location - (lineLength / 2);
                Path linePath = new Path();
                // The cross-axis coordinate, circleRadius + 10 dp, is the same one onDraw uses as
                // the icon column, so lines align with the icons.
                linePath.moveTo(circleRadius + dpToPx(10, getContext()), lineStart);
                linePath.lineTo(circleRadius+ dpToPx(10, getContext()), lineStart + lineLength);
                linePaths.add(linePath);
            }
        } else {
            // The horizontal layout adds an integer-divided inset of measuredWidth / (stepCount *
            // 3); onDraw widens each label by the same amount. With width 900 and 3 steps the
            // inset is 100.
            location = (circleRadius * ICON_SCALE) + circlePaint.getStrokeWidth() / 2 + getMeasuredWidth() / (stepCount * 3);
            itemWidth = (getMeasuredWidth() - location * 2) / (stepCount - 1);
            lineLength = itemWidth - ((circleRadius * 2) + circlePaint.getStrokeWidth());
            lineLength -= lineMargin * 2;


            // Evenly distribute the steps' positions
            for (int n = 0; n < stepPositions.length; n++) {
                stepPositions[n] = location + (n * itemWidth);
            }

            // Prepare the line paths for the steps in between

            for (; i < stepPositions.length - 1; i++) {
                // Evenly distribute the lines between the steps
                location = (stepPositions[i] + stepPositions[i + 1]) / 2;
                float lineStart = location - (lineLength / 2);
                Path linePath = new Path();
                linePath.moveTo(lineStart, circleRadius + dpToPx(10, getContext()));
                linePath.lineTo(lineStart + lineLength, circleRadius + dpToPx(10, getContext()) );
                linePaths.add(linePath);
            }
        }
    }

    /**
     * Forwards the value unchanged; no callback set means no notification.
     */
    private void notifyListener(float progress) {
        if (progressListener != null) {
            progressListener.onProgressUpdate(progress);
        }
    }

    /**
     * Gives the arc the bar colour and the pixel stroke width chosen in initFromAttributes.
     */
    private void initArcPaint() {
        barColor = (getContext().getResources().getColor(com.jalrolix.voffice.mb.R.color.barColor));
        arcPaint.setColor(barColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
    }

    private void notifyArcProgress() {
        if (progressListener != null) {
            // Rounds the arc to two decimals of a full turn: 123 degrees gives round(34.17) = 34,
            // then 0.34.
            float progress = (float) Math.round(arcAngle * 100 / 360) / 100;
            progressListener.onProgressUpdate(progress);
        }
    }

    /**
     * API 17 and later read the global animator duration scale, and older versions read the system
     * setting; both default to 1. A scale of 0 disables the arc drawing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void readAnimatorScale() {
        float animatorDurationScale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global
                .getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1)
                : Settings.System.getFloat(getContext().getContentResolver(),
                Settings.System.ANIMATOR_DURATION_SCALE, 1);
        animationsEnabled = animatorDurationScale != 0;
    }

    // METHODS

    /**
     * @return the total circle amount on this view
     */
    public int getStepCount() {
        return stepCount;
    }

    /**
     * Converts with the current display metrics and truncates toward zero.
     */
    public int spToPx(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Sets the offset for the line dashes
     *
     * @param dashOffset
     *            Dash offset
     */
    public void setDashOffset(float dashOffset) {
        this.dashOffset = dashOffset;
        dashedPaint.setPathEffect(createDashEffect(lineLength, dashOffset, 0));
        invalidate();
    }

    /**
     * Sets the total amount of steps to be rendered
     *
     * @param stepCount
     *            Must be at least 2
     */
    public void setStepCount(int stepCount) {
        if (stepCount < 2) {
            throw new IllegalArgumentException("stepCount must be >= 2");
        }
        this.stepCount = stepCount;

        currentStep = 0;
        layoutSteps();
        invalidate();
    }

    /**
     * Sets whether the control is vertical or horizontal
     *
     * @param vertical
     *            Vertical
     */
    public void setVertical(boolean vertical) {
        this.orientationSet = true;
        this.vertical = vertical;
    }

    /**
     *
     * @return Current step (index)
     */
    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Same conversion as spToPx but for dp; the result is truncated.
     */
    public int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Sets the radius of the indicator
     *
     * @param animatedIndicatorRadius
     *            Animated indicator radius
     */
    public void setAnimatedIndicatorRadius(float animatedIndicatorRadius) {
        this.animatedIndicatorRadius = animatedIndicatorRadius;
        invalidate();
    }

    /**
     * Sets the current circle position
     *
     * @param step
     *            Position
     */
    public void setCurrentStep(int step) {
        if (step < 0 || step > stepCount) {
            throw new IllegalArgumentException("Invalid step value " + step);
        }

        previousStep = currentStep;
        currentStep = step;
        invalidate();
    }

    /**
     * Restamping the frame time keeps the first spinning frame's delta near zero.
     */
    public void startSpinning() {
        lastFrameTime = SystemClock.uptimeMillis();
        spinning = true;
        invalidate();
    }

    /**
     * Sets the radius of the animated arc
     *
     * @param animatedArcRadius
     */
    public void setAnimatedArcRadius(float animatedArcRadius) {
        this.animatedArcRadius = animatedArcRadius;
        invalidate();
    }

    @SuppressLint({ "DrawAllocation", "ResourceAsColor" })
    @Override
    protected void onDraw(Canvas canvas) {
        needsRedraw = false;
        // Cross-axis centre of the icons: the y of the row when horizontal, the x of the column
        // when vertical. It matches the coordinate layoutSteps gives the lines.
        float middle = circleRadius + dpToPx(10, getContext());
        float arc =  circleRadius+ dpToPx(10, getContext());
        boolean animationRunning = false;
        boolean lineAnimationRunning = false;
        boolean circleAnimationRunning = false;
        boolean textAnimationRunning = false;
        // Animators only exist from API 11, so older versions treat every animation as stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (animatorSet != null)
                animationRunning = animatorSet.isRunning();
            if (lineAnimator != null)
                lineAnimationRunning = lineAnimator.isRunning();
            if (circleAnimator != null)
                circleAnimationRunning = circleAnimator.isRunning();
            if (textAnimator != null)
                textAnimationRunning = textAnimator.isRunning();
        }

        // True only for a one-step move: previous 2 and current 3 is forwards; previous 3 and
        // current 2 is backwards. A jump of two or more is neither.
        boolean forwards = previousStep == currentStep - 1;
        boolean backwards = previousStep == currentStep + 1;
        if(!vertical) {
            for (int i = 0; i < stepPositions.length; i++) {
                doneBitmap = BitmapFactory.decodeResource(getResources(),
                        doneIcons.getResourceId(i, -1));
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        currentIcons.getResourceId(i, -1));
                defaultBitmap = BitmapFactory.decodeResource(getResources(),
                        defaultIcons.getResourceId(i, -1));
                float location = stepPositions[i];
                // Steps already passed, plus the current step right after a single step back, are
                // drawn as completed.
                boolean circleDrawn = (i < currentStep || (backwards && i == currentStep));
                // The current step gets its icon, the arc around the icon's bounding box, and a
                // label in the current-step colour below it.
                if (i == currentStep) {
                    canvas.drawBitmap(currentBitmap, location - (currentBitmap.getWidth() / 2), middle
                            - (currentBitmap.getHeight() / 2), null);
                    int left = (int) location - currentBitmap.getWidth() / 2;
                    int top = (int) middle - currentBitmap.getHeight() / 2;
                    int right = (int) location + currentBitmap.getWidth() / 2;
                    int down = (int) middle + currentBitmap.getHeight() / 2;
                    drawArc(canvas, left, top, right, down);
                    // The label is 2 * circleRadius plus the same inset as layoutSteps. The
                    // translate below shifts it left by circleRadius plus half the inset, which
                    // centres the label on the step: with radius 20 and inset 100 it is 140 wide,
                    // starting 70 left of the centre.
                    StaticLayout currentLabel = new StaticLayout(stepDescriptions[i], currentTextPaint, (int) circleRadius * 2 + getMeasuredWidth() / (stepCount * 3), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
                    canvas.save();
                    canvas.translate(location - circleRadius - getMeasuredWidth() / (stepCount * 3) / 2, middle + (currentBitmap.getHeight() / 2) + dpToPx(10, getContext()));
                    currentLabel.draw(canvas);
                    canvas.restore();                }
                // Later steps draw the default icon. So does the step just left after a backward
                // move while the animator set is still running.
                if (i > currentStep || (i == previousStep && backwards && animationRunning)) {
                    canvas.drawBitmap(defaultBitmap, location - (defaultBitmap.getWidth() / 2),
                            middle - (defaultBitmap.getHeight() / 2), null);
                    StaticLayout inactiveLabel = new StaticLayout(stepDescriptions[i], inactiveTextPaint, (int) circleRadius * 2 + getMeasuredWidth() / (stepCount * 3), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
                    canvas.save();
                    canvas.translate(location - circleRadius - getMeasuredWidth() / (stepCount * 3) / 2, middle + (defaultBitmap.getHeight() / 2) + dpToPx(10, getContext()));
                    inactiveLabel.draw(canvas);
                    canvas.restore();
                }

                if (circleDrawn) {
                    float radius = arcRadius;
                    // The active item animates to highlight it
                    boolean backwardsTransition = (i == previousStep && forwards);
                    boolean showAnimatedArc = backwardsTransition || (i == currentStep && backwards);
                    if (showAnimatedArc) {
                        radius = animatedArcRadius;
                    }
                    // A checkmark or the current step indicator
                    boolean hide = isInEditMode() || !showCheckmarks
                            || ((i == previousStep || i == currentStep) && (textAnimationRunning || (i == currentStep && !animationRunning)));
                    if (!hide) {
                        canvas.drawBitmap(doneBitmap, location - (doneBitmap.getWidth() / 2),
                                middle - (doneBitmap.getHeight() / 2), null);
                    }
                    StaticLayout activeLabel = new StaticLayout(stepDescriptions[i], activeTextPaint, (int) circleRadius * 2 + getMeasuredWidth() / (stepCount * 3), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
                    canvas.save();
                    // The vertical offset uses the done icon's height even when that icon was
                    // hidden above.
                    canvas.translate(location - circleRadius - getMeasuredWidth() / (stepCount * 3) / 2, middle + (doneBitmap.getHeight() / 2) + dpToPx(10, getContext()));
                    activeLabel.draw(canvas);
                    canvas.restore();
                }
                // Gap i joins step i and step i + 1; there are stepCount - 1 gaps.
                if (i < linePaths.size()) {
                    // Gaps from the current step onward use linePaint. After a single step back,
                    // while a line or circle animator runs, the dashed paint is drawn over the gap
                    // leaving the current step.
                    if (i >= currentStep) {
                        // Inactive lines, with an active line between the current step and the
                        // last active step
                        canvas.drawPath((Path) linePaths.get(i), linePaint);
                        if (i == currentStep && backwards && (lineAnimationRunning || circleAnimationRunning)) {
                            canvas.drawPath((Path) linePaths.get(i), dashedPaint);
                        }
                    } else if (i == currentStep - 1 && forwards) {
                        if (lineAnimationRunning) {
                            canvas.drawPath((Path) linePaths.get(i), linePaint);
                            canvas.drawPath((Path) linePaths.get(i), dashedPaint);
                        } else {
                            canvas.drawPath((Path) linePaths.get(i), inactiveLinePaint);
                        }
                    } else {
                        // Inactive lines
                        canvas.drawPath((Path) linePaths.get(i), inactiveLinePaint);
                    }
                }
            }
        }
        else {
            // Vertical labels take the width left beside the icon column, floored at 0. For
            // example, 400 - 40 - 90 (45 dp at density 2) = 270.
            int labelWidth = Math.max(0, getMeasuredWidth() - (int) circleRadius * 2 - dpToPx(45, getContext()));
            for (int i = 0; i < stepPositions.length; i++) {
                doneBitmap = BitmapFactory.decodeResource(getResources(),
                        doneIcons.getResourceId(i, -1));
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        currentIcons.getResourceId(i, -1));
                defaultBitmap = BitmapFactory.decodeResource(getResources(),
                        defaultIcons.getResourceId(i, -1));
                float location = stepPositions[i];
                boolean circleDrawn = (i < currentStep || (backwards && i == currentStep));
                if (i == currentStep) {
                    canvas.drawBitmap(currentBitmap, arc - (currentBitmap.getWidth() / 2),
                            location - (currentBitmap.getHeight() / 2), null);
                    int left = (int) arc - currentBitmap.getWidth() / 2;
                    int top = (int) location - currentBitmap.getHeight() / 2;
                    int right = (int) arc + currentBitmap.getWidth() / 2;
                    int down = (int) location + currentBitmap.getHeight() / 2;
                    drawArc(canvas, left, top, right, down);
                    StaticLayout currentLabel = new StaticLayout(stepDescriptions[i], currentTextPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
                    canvas.save();
                    // The label starts one icon width to the right of the column centre and is
                    // centred vertically on the step by its laid-out height.
                    canvas.translate(arc + currentBitmap.getWidth(), location - (currentLabel.getHeight() / 2));
                    currentLabel.draw(canvas);
                    canvas.restore();
                }
                if (i > currentStep || (i == previousStep && backwards && animationRunning)) {
                    canvas.drawBitmap(defaultBitmap, arc - (defaultBitmap.getWidth() / 2),
                            location - (defaultBitmap.getHeight() / 2), null);
                    StaticLayout inactiveLabel = new StaticLayout(stepDescriptions[i], inactiveTextPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
                    canvas.save();
                    canvas.translate(arc + defaultBitmap.getWidth(), location - (inactiveLabel.getHeight() / 2));
                    inactiveLabel.draw(canvas);
                    canvas.restore();
                }
                if (circleDrawn) {
                    float radius = arcRadius;
                    // The active item animates to highlight it
                    boolean backwardsTransition = (i == previousStep && forwards);
                    boolean showAnimatedArc = backwardsTransition || (i == currentStep && backwards);
                    if (showAnimatedArc) {
                        radius = animatedArcRadius;
                    }
                    // A checkmark or the current step indicator
                    boolean hide = isInEditMode() || !showCheckmarks
                            || ((i == previousStep || i == currentStep) && (textAnimationRunning || (i == currentStep && !animationRunning)));
                    if (!hide) {
                        canvas.drawBitmap(doneBitmap, arc - (doneBitmap.getWidth() / 2), location
                                - (doneBitmap.getHeight() / 2), null);
                    }
                    StaticLayout activeLabel = new StaticLayout(stepDescriptions[i], activeTextPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
                    canvas.save();
                    // Active labels are offset by the default icon's width even though the done
                    // icon is what is drawn.
                    canvas.translate(arc + defaultBitmap.getWidth(), location - (activeLabel.getHeight() / 2));
                    activeLabel.draw(canvas);
                    canvas.restore();
                }
                if (i < linePaths.size()) {
                    if (i >= currentStep) {
                        // Inactive lines, with an active line between the current step and the
                        // last active step
                        canvas.drawPath((Path) linePaths.get(i), linePaint);
                        if (i == currentStep && backwards && (lineAnimationRunning || circleAnimationRunning)) {
                            canvas.drawPath((Path) linePaths.get(i), dashedPaint);
                        }
                    } else if (i == currentStep - 1 && forwards) {
                        if (lineAnimationRunning) {
                            canvas.drawPath((Path) linePaths.get(i), linePaint);
                            canvas.drawPath((Path) linePaths.get(i), dashedPaint);
                        } else {
                            canvas.drawPath((Path) linePaths.get(i), inactiveLinePaint);
                        }
                    } else {
                        canvas.drawPath((Path) linePaths.get(i), inactiveLinePaint);
                    }
                }
            }
        }
        // Keeps the frame loop going while drawArc reports motion.
        if (needsRedraw) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Same screen-aspect rule as layoutSteps, so measurement and layout agree when no
        // orientation was set.
        if (!orientationSet) {
            vertical = width <= height;
        }

        int measuredHeight;
        int measuredWidth;
        int desiredHeight;
        if (vertical == true) {
            desiredHeight = dpToPx(stepCount * 70, getContext());
            int desiredWidth = 100;
            // Measure Width
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Measure Height
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                measuredWidth = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(desiredWidth, widthSize);
            } else {
                measuredWidth = desiredWidth;
            }

            // Measure Height
            if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(desiredHeight, heightSize);
            } else {
                measuredHeight = desiredHeight;
            }
        } else {
            desiredHeight = dpToPx(stepCount * 70, getContext());
            int desiredWidth = 100;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Measure Height
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                measuredWidth = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(desiredWidth, widthSize);
            } else {
                measuredWidth = desiredWidth;
            }

            // Measure Height
            if (heightMode == MeasureSpec.EXACTLY) {
                measuredHeight = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(desiredHeight, heightSize);
            } else {
                measuredHeight = desiredHeight;
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        StepperView.SavedState ss = (StepperView.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.currentStep = ss.currentStep;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped so View's own fields round-trip alongside currentStep.
        Parcelable superState = super.onSaveInstanceState();
        StepperView.SavedState ss = new StepperView.SavedState(superState);
        ss.currentStep = currentStep;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recalculate positions
        layoutSteps();
        computeContentBox(w, h);
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE)
            lastFrameTime = SystemClock.uptimeMillis();
    }

    /**
     * The view's saved state: the current step.
     */
    static class SavedState extends BaseSavedState {
        int currentStep;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(android.os.Parcel in) {
            super(in);
            currentStep = in.readInt();
        }

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentStep);
        }

        /**
         * The Parcelable machinery uses this creator to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(android.os.Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
