/*
 * Smooths a stream of BDLocation fixes towards a steadier point. a(BDLocation) stores the newest
 * raw point in d, seeds the smoothed point e on the first fix, and keeps j as a blend of the
 * fixes. a(p.b) computes a PID-style step from a point towards d, using error history kept in f, h
 * and i. q runs on Handler m, adds that step to e and reports to listener a. b() clears all state,
 * and a() stops the loop and clears it.
 */
package com.baidu.location.indoor;

import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;

public class p
{
    /**
     * Receives the smoothed locations; q reports only when it is non-null.
     */
    a a;
    BDLocation c;
    Runnable o;
    private Runnable n;

    /**
     * Minimum milliseconds between two reports in q; changed through a(long).
     */
    long b = 450L;

    /**
     * Latest raw point; while it is null, a(p.b) returns null and q skips its update.
     */
    private p.b d = null;

    /**
     * Error before the previous one, used for the derivative term.
     */
    private p.b f = new p.b();

    private p.b g = new p.b();

    /**
     * Previous error.
     */
    private p.b h = new p.b();

    /**
     * Running sum of all errors since the last reset, used for the integral term.
     */
    private p.b i = new p.b();

    /**
     * Smoothed point; seeded from the first fix and moved by each q tick.
     */
    p.b e = null;

    BDLocation j = null;

    Handler m = new Handler();

    /**
     * Time of the last report; -1 lets the first report through the interval check.
     */
    long k = -1L;

    boolean l = false;

    public p()
    {
        n = new q(this);
        o = new r(this);
    }

    // PID-style correction from the given point towards the latest raw point
    p.b a(p.b target)
    {
      p.b current = this.d;
      if ((current == null) || (target == null))
      {
        return null;
      }
      // Error is d minus target, in degrees of latitude and longitude.
      p.b error = current.a(target);
      i = i.b(error);
      // Taken before f and h shift, so it is the change between the two earlier errors and not the
      // current one.
      p.b delta = h.a(f);
      f = new p.b(h);
      h = new p.b(error);
      p.b proportional = error.a(0.2D);
      p.b integral = i.a(0.01D);
      p.b derivative = delta.a(-0.02D);
      // Example with empty history and an error of (1e-5, 0): i becomes (1e-5, 0) and delta is 0,
      // so the step is 2e-6 + 1e-7 = 2.1e-6 in latitude.
      return proportional.b(integral).b(derivative);
    }

    public boolean c()
    {
      return l;
    }

    public void b()
    {
      k = (-1L);
      e = null;
      this.d = null;
      this.f = new p.b();
      this.g = new p.b();
      this.h = new p.b();
      this.i = new p.b();
      j = null;
    }

    public void a(long interval)
    {
      b = interval;
    }

    public void a()
    {
      if (l)
      {
        this.l = false;
        // Drops the pending tick so the loop stops.
        m.removeCallbacks(this.o);
        b();
      }
    }

    public synchronized void a(BDLocation location)
    {
      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      c = location;
      d = new p.b(latitude, longitude);
      if (e == null)
      {
        e = new p.b(latitude, longitude);
      }
      if (j == null)
      {
        j = new BDLocation(location);
      }
      else
      {
        double oldLatitude = j.getLatitude();
        double oldLongitude = j.getLongitude();
        double newLatitude = location.getLatitude();
        double newLongitude = location.getLongitude();
        float[] results = new float[2];
        // results[0] receives the distance in metres.
        Location.distanceBetween(oldLatitude, oldLongitude, newLatitude, newLongitude, results);
        // Moves over 10 m are taken as they are, smaller ones are averaged
        if (results[0] > 10.0F)
        {
          j.setLatitude(newLatitude);
          j.setLongitude(newLongitude);
        }
        else
        {
          // Example: an old latitude of 30.0 and a new one of 30.00002 give 30.00001.
          j.setLatitude((oldLatitude + newLatitude) / 2.0D);
          j.setLongitude((oldLongitude + newLongitude) / 2.0D);
        }
      }
    }

  public interface a
  {
    void a(BDLocation location);
  }

  /**
   * Two-component vector holding latitude in a and longitude in b.
   */
  class b
  {
    public double a;
    public double b;

    public b()
    {
      a = 0.0D;
      b = 0.0D;
    }

    public b(double first, double second)
    {
      a = first;
      b = second;
    }

    public b(p.b other)
    {
      a = other.a;
      b = other.b;
    }

    // True when both components are non-zero and below the limit
    public boolean b(double limit)
    {
      boolean bool;
      double absA = Math.abs(a);
      double absB = Math.abs(b);
      if ((absA > 0.0D) && (absA < limit) && (absB > 0.0D) && (absB < limit))
        bool = true;
      else
        bool = false;
      return bool;
    }

    public p.b a(double factor)
    {
      return new p.b(a * factor, b * factor);
    }

    public p.b a(p.b other)
    {
      return new p.b(a - other.a, b - other.b);
    }

    public p.b b(p.b other)
    {
      return new p.b(a + other.a, b + other.b);
    }
  }
}
