package com.baidu.location.indoor;

/**
 * The timer step that p posts as o: each run is one correction step of q, which posts o again.
 */
class r
    implements Runnable
{
    final p a;

    r(p owner)
    {
      a = owner;
    }

    @Override
    public void run()
    {
      new q(a).run();
    }
}
