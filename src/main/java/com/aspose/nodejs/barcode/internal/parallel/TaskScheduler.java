/*
 * Runs a batch of items in parallel. The calling thread claims items one at a time, while
 * Job.dispatch hands other items to ThreadPool. Pool slots are rationed across all queued jobs by
 * reserve, against ConcurrencyLimit.getMinThreads. Public calls pick a thread count from
 * getMaxThreads, then either build an ItemJob or ObjectJob and go through runJob, or run
 * everything on the caller. Each Job's counters sit under its own lock, while reserved and the job
 * queue have their own locks. Errors from every item end up in one list that passes through
 * errorFilter.
 */
package com.aspose.nodejs.barcode.internal.parallel;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.threading.AutoResetEvent;
import com.aspose.nodejs.barcode.internal.threading.QueuedCallback;
import com.aspose.nodejs.barcode.internal.threading.ThreadPool;

public class TaskScheduler {
	/**
	 * Shared scheduler: Job.tryFinish drains this instance's queue, whichever scheduler a job
	 * belongs to.
	 */
	public static TaskScheduler instance = new TaskScheduler(new ProcessorCountSource(com.aspose.barcode.barcoderecognition.BarCodeReader.getProcessorSettings()),
			new IdentityErrorFilter());
	protected final ConcurrencyLimit concurrency;
	protected final ErrorFilter errorFilter;
	protected final Object countLock = new Object();
	/**
	 * Pool slots currently held by dispatched items across all jobs; it changes only under
	 * countLock.
	 */
	protected volatile int reserved = 0;
	protected final Object queueLock = new Object();
	/**
	 * Jobs still being run by some caller, in arrival order, guarded by queueLock.
	 */
	ObjectList<Job> jobs = new ObjectList<Job>();

	/**
	 * Grants up to count pool slots without letting reserved exceed getMinThreads. Example: a cap
	 * of 3, reserved 1 and count 5 grants 2 and leaves reserved at 3. At or above the cap it
	 * grants 0.
	 */
	protected int reserve(int count) {
		int granted = 0;
		int minThreads = concurrency.getMinThreads();
		synchronized (countLock) {
			if (minThreads <= reserved)
				return granted;

			int grant = MathHelper.min(minThreads - reserved, count);
			reserved = reserved + grant;
			return grant;
		}
	}

	protected void release(int count) {
		synchronized (countLock) {
			reserved = reserved - count;
		}
	}

	/**
	 * Lets each queued job, oldest first, take free slots, and stops at the first job that is
	 * granted none, so later jobs do not overtake it.
	 */
	protected void drainCompleted() {
		synchronized (queueLock) {
			for (int i = 0; i < jobs.size(); ++i) {
				if (!jobs.get(i).dispatch())
					break;
			}
		}
	}

	protected void addJob(Job job) {
		synchronized (queueLock) {
			jobs.add(job);
		}
	}

	protected void removeJob(Job job) {
		synchronized (queueLock) {
			jobs.remove(job);
		}
	}

	// The calling thread takes items itself while pool workers handle the ones dispatched to them.
	protected ObjectList<Exception> runJob(Job job) {
		ObjectList<Exception> errors = new ObjectList<Exception>();

		// Items dispatched to the pool reserve and release their slots through this scheduler.
		job.scheduler = this;
		addJob(job);

		while (true) {
			int index = -1;
			// Claims the next index for the calling thread. finished is bumped at claim time
			// because the caller runs the item itself before it next checks finished.
			synchronized (job.lock) {
				if (job.started < job.getTotal()) {
					index = job.started;
					job.started++;
					job.finished++;
				}
			}

			// Offers the remaining items to the pool before running the claimed one, so workers
			// start while the caller is busy.
			job.tryFinish();

			if (0 <= index) {
				Exception e = job.runItem(index);
				if (null != e)
					errors.add(e);
			}

			AutoResetEvent waitHandle = null;
			// If everything is finished, no pool item is left and the loop stops. If everything is
			// claimed but some items are still on the pool, the caller waits for the continuation
			// that finishes the last one to set waitHandle.
			synchronized (job.lock) {
				if (job.getTotal() <= job.finished)
					break;

				if (job.getTotal() <= job.started)
					waitHandle = job.waitHandle;
			}

			if (null != waitHandle) {
				waitHandle.waitOne();
				break;
			}
		}

		removeJob(job);

		// Pool-thread errors come after the caller's own and are read only once every item has
		// finished.
		errors.addRange(job.errors);

		return errors;
	}

	protected ObjectList<Exception> runParallel(ItemTask itemTask, int threads) {
		ObjectList<Exception> errors = new ObjectList<Exception>();

		if (threads < 1)
			threads = 1;

		ItemJob job = new ItemJob();
		job.extra = threads;
		job.task = itemTask;
		// One WorkItem per thread, all sharing one state object, with item i getting index i and
		// count threads. For example, threads 4 gives indices 0 to 3, each with count 4, so a task
		// can pick its share of the work.
		job.items = new WorkItem[threads];

		Object state = new Object();

		for (int i = 0; i < job.items.length; ++i) {
			job.items[i] = new WorkItem(state, i, threads);
		}

		errors.addRange(runJob(job));

		return errors;
	}

	protected ObjectList<Exception> runOnce(ItemTask itemTask) {
		ObjectList<Exception> errors = new ObjectList<Exception>();

		// Single-thread path: one item, index 0 of count 1, run on the caller, and an exception
		// becomes the only error.
		WorkItem workItem = new WorkItem(new Object(), 0, 1);
		try {
			itemTask.run(workItem);
		} catch (Exception e) {
			errors.addItem(e);
		}

		return errors;
	}

	protected ObjectList<Exception> runWithThreads(ItemTask itemTask, int threads) {
		ObjectList<Exception> errors;

		// A thread count of 1 or less skips the job machinery entirely.
		if (1 < threads)
			errors = runParallel(itemTask, threads);
		else
			errors = runOnce(itemTask);

		return errorFilter.filter(errors);
	}

	protected ObjectList<Exception> executeParallel(ObjectTask[] tasks, int threads) {
		ObjectList<Exception> errors = new ObjectList<Exception>();

		if (threads < 1)
			threads = 1;

		// An empty task array gives no errors and builds no job.
		if (tasks.length <= 0)
			return errors;

		// For example, 8 threads with 3 tasks becomes 3.
		if (tasks.length < threads)
			threads = tasks.length;

		ObjectJob job = new ObjectJob();
		job.tasks = tasks;
		job.extra = threads;

		errors.addRange(runJob(job));

		return errors;
	}

	protected ObjectList<Exception> executeOnce(ObjectTask[] tasks) {
		ObjectList<Exception> errors = new ObjectList<Exception>();

		// Sequential path: every task runs on the caller with one shared holder, and a failing
		// task is recorded while the rest still run.
		ResultHolder holder = new ResultHolder(new Object());

		for (int i = 0; i < tasks.length; ++i) {
			try {
				tasks[i].execute(holder);
			} catch (Exception e) {
				errors.addItem(e);
			}
		}

		return errors;
	}

	protected ObjectList<Exception> executeWithThreads(ObjectTask[] tasks, int threads) {
		ObjectList<Exception> errors;

		// Going parallel needs both more than one thread and more than one task.
		if (1 < threads && 1 < tasks.length)
			errors = executeParallel(tasks, threads);
		else
			errors = executeOnce(tasks);

		return errorFilter.filter(errors);
	}

	public TaskScheduler(ConcurrencyLimit concurrency, ErrorFilter errorFilter) {
		this.concurrency = concurrency;
		this.errorFilter = errorFilter;
	}

	public ObjectList<Exception> run(ItemTask itemTask) {
		return runWithThreads(itemTask, MathHelper.max(concurrency.getMaxThreads(), 1));
	}

	/**
	 * The thread count is limit capped by getMaxThreads and at least 1. Limit 2 with a maximum of
	 * 8 gives 2; limit 0 gives 1, which runs on the caller.
	 */
	public ObjectList<Exception> runLimited(int limit, ItemTask itemTask) {
		return runWithThreads(itemTask, MathHelper.max(MathHelper.min(limit, concurrency.getMaxThreads()), 1));
	}

	public ObjectList<Exception> execute(ObjectTask... tasks) {
		return executeWithThreads(tasks, MathHelper.max(concurrency.getMaxThreads(), 1));
	}

	public ObjectList<Exception> executeLimited(int limit, ObjectTask... tasks) {
		return executeWithThreads(tasks, MathHelper.max(MathHelper.min(limit, concurrency.getMaxThreads()), 1));
	}

	protected static abstract class Job {
		/**
		 * Guards started, finished and errors.
		 */
		public final Object lock = new Object();
		public final AutoResetEvent waitHandle = new AutoResetEvent(false);

		/**
		 * started is the next unclaimed index, covering items handed to the pool and those taken
		 * by the caller. finished counts items done.
		 */
		public int started = 0;
		public int finished = 0;
		public ObjectList<Exception> errors = new ObjectList<Exception>();
		public TaskScheduler scheduler;
		public int extra;

		public abstract int getTotal();

		public abstract Exception runItem(int index);

		/**
		 * When this job got slots, or has none left to hand out, this lets the other queued jobs
		 * of the shared instance take any free slots too.
		 */
		public void tryFinish() {
			if (!dispatch())
				return;

			TaskScheduler.instance.drainCompleted();
		}

		// Hands remaining items to the thread pool as far as the scheduler grants slots.
		public boolean dispatch() {
			// A quick check without the lock, repeated under it because the caller or another
			// dispatch may have claimed items meanwhile. It returns false only when the scheduler
			// grants no slot.
			if (0 >= getTotal() - started)
				return true;

			synchronized (lock) {
				int remaining = getTotal() - started;
				if (0 >= remaining)
					return true;

				int granted = scheduler.reserve(remaining);
				if (0 >= granted)
					return false;

				// Example: total 4, started 1 and two slots granted sends items 1 and 2 to the
				// pool, and started becomes 3.
				for (int i = 0; i < granted; ++i) {
					submitItem(started);
					started++;
				}
			}

			return true;
		}

		protected void submitItem(int index) {
			// The continuation is both the callback's target and the state passed to
			// ThreadPool.enqueue.
			Continuation continuation = new Continuation(scheduler, this, index);
			ThreadPool.enqueue(new QueuedCallback() {
				@Override
				public void invoke(Object o) {
					continuation.complete(o);
				}
			}, continuation);
		}
	}

	protected static class ItemJob extends Job {
		public ItemTask task;
		public WorkItem[] items;

		@Override
		public int getTotal() {
			return items.length;
		}

		/**
		 * Catches the exception, so a failing item comes back as its error and does not stop the
		 * caller's loop.
		 */
		@Override
		public Exception runItem(int index) {
			Exception error = null;
			try {
				task.run(items[index]);
			} catch (Exception e) {
				error = e;
			}
			return error;
		}
	}

	protected static class ObjectJob extends Job {
		public ObjectTask[] tasks;
		/**
		 * All tasks of one job share this holder.
		 */
		public ResultHolder holder = new ResultHolder(new Object());

		@Override
		public int getTotal() {
			return tasks.length;
		}

		@Override
		public Exception runItem(int index) {
			Exception error = null;
			try {
				tasks[index].execute(holder);
			} catch (Exception e) {
				error = e;
			}
			return error;
		}
	}

	protected static class Continuation {
		protected Job job;
		protected int index;
		protected TaskScheduler scheduler;

		public Continuation(TaskScheduler scheduler, Job job, int index) {
			this.scheduler = scheduler;
			this.job = job;
			this.index = index;
		}

		/**
		 * Runs on a pool thread. Under the job lock it records the error, counts the item, frees
		 * its slot and wakes the caller if this was the last item. tryFinish then reuses the freed
		 * slot.
		 */
		public void complete(Object o) {
			Exception e = job.runItem(index);
			synchronized (job.lock) {
				if (null != e)
					job.errors.add(e);

				job.finished++;
				job.scheduler.release(1);
				if (job.getTotal() <= job.finished)
					job.waitHandle.set();
			}

			job.tryFinish();
		}
	}
}
