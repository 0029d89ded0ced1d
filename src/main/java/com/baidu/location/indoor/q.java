/*
 * Runs one tick of the smoothing loop. It moves p's point e by the correction from p.a(p.b),
 * reports a copy of the latest fix at that point when the step is not tiny and the interval has
 * passed, and then reschedules o after 450 ms.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class q
    implements Runnable
{
    final p a;

    q(p owner)
    {
      a = owner;
    }

    @Override
    public void run()
    {
      p.b correction = a.a(a.e);
      if ((correction != null) && (a.a != null))
      {
        a.e = a.e.b(correction);
        long now = System.currentTimeMillis();
        if ((!correction.b(2.0E-06D)) && (now - a.k > a.b))
        {
          BDLocation location = new BDLocation(a.c);
          location.setLatitude(a.e.a);
          location.setLongitude(a.e.b);

          a.a.a(location);
          a.k = now;
        }
      }

      a.l = true;
      a.m.postDelayed(a.o, 450L);
    }
}
