/*
 * Prefetches questions with their solutions, keyed by integer question ids, using a local table as
 * the cache and network requests for what is still missing. loadItems takes a batch of ids that
 * may repeat; unless questionOnly is set it fetches missing notes and fills from the table, then
 * requests the remaining solutions once per unique id and spreads the results back over the batch.
 * Depending on the flags it then prefetches answers, evaluations and compositions, logging their
 * failures instead of throwing. discardItems runs loadItems in the background and broadcasts one
 * GotQuestionIntent per id when it succeeds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuestionIdSolutionPrefetcher extends
		BaseSolutionPrefetcher
{
	/**
	 * Shared by every discardItems task of this instance, so at most three loads run at once.
	 */
	private ExecutorService executor = Executors
			.newFixedThreadPool(3);
	boolean questionOnly = false;
	public boolean loadUserMeta = true;
	private boolean saveEnabled = true;
	protected FbActivity activity;

	@Override
	protected final void cacheItems(IJsonable[] items)
	{
		QuestionWithSolution[] solutions = (QuestionWithSolution[]) items;
		// Writes every item into the sync status table, the same table loadItems reads first.
		TableRegistry.getSyncStatusTable().saveAll(solutions);
	}

	@Override
	public final Object getKeyAt(int position)
	{
		return CollectionUtils.getOrDefault(keys, position, null);
	}

	@Override
	protected final IJsonable[] requestItems(List ids)
	{
		// In question-only mode items come solely from the local table, spread back over repeated
		// ids; otherwise this returns null.
		if (questionOnly)
		{
			List<Integer> uniqueIds = getUniqueIds(ids);
			return alignData(ids, uniqueIds, TableRegistry.getSyncStatusTable().getByIds(uniqueIds),
					QuestionWithSolution.class);
		}
		return null;
	}

	public QuestionIdSolutionPrefetcher(FbActivity activity)
	{
		this(activity, null, null);
	}

	public QuestionIdSolutionPrefetcher(FbActivity activity,
			List<Integer> keys, QuestionInfo[] questionInfos)
	{
		super(keys, questionInfos);
		this.activity = activity;
	}

	public QuestionIdSolutionPrefetcher(FbActivity activity,
			List<Integer> keys, QuestionInfo[] questionInfos,
			List<QuestionWithSolution> questionWithSolutions)
	{
		super(keys, questionInfos, questionWithSolutions);
		this.activity = activity;
	}

	@Override
	protected List<Integer> computeIds()
	{
		if (questionInfos != null)
		{
			// With question infos present, group keys are derived from their material ids; the
			// keys themselves are returned unchanged.
			groupKeys = QuestionCache.getMaterialIds(questionInfos);
		}
		return keys;
	}

	@Override
	protected void saveToBundle(Bundle bundle)
	{
		super.saveToBundle(bundle);
		bundle.putBoolean(
				"SolutionPrefetcher.questionOnly",
				questionOnly);
		bundle.putBoolean(
				"SolutionPrefetcher.loadUserMeta",
				loadUserMeta);
	}

	@Override
	protected void restoreFromBundle(Bundle bundle)
	{
		super.restoreFromBundle(bundle);
		// Bundle.getBoolean returns false for a missing key, so a bundle without these entries
		// also sets loadUserMeta to false.
		questionOnly = bundle
				.getBoolean("SolutionPrefetcher.questionOnly");
		loadUserMeta = bundle
				.getBoolean("SolutionPrefetcher.loadUserMeta");
	}

	@Override
	protected final void discardAt(int position)
	{
		// The key is removed here before the base class discards the same position.
		keys.remove(position);
		super.discardAt(position);
	}

	@Override
	public final TypeToken getKeyTypeToken()
	{
		// The anonymous subclass keeps the generic type List<Integer> available to Gson at
		// runtime.
		return new TypeToken<List<Integer>>()
		{
		};
	}

	@Override
	protected final void loadItems(List ids)
			throws RequestAbortedException
	{
		// Duplicates are dropped for the lookups, e.g. ids [5, 7, 5] give uniqueIds [5, 7].
		List<Integer> uniqueIds = getUniqueIds(ids);
		boolean connected = NetworkUtils.isConnected();
		if (!questionOnly)
		{
			if (connected)
			{
				// fetch the notes that are not cached yet
				List<Integer> nullNoteIds = new LinkedList<Integer>();
				// The notes array runs parallel to uniqueIds, so a null slot means that question's
				// note is not cached.
				Note[] notes = CollectCache.getInstance().getNotes(uniqueIds);
				for (int index = 0; index < uniqueIds.size(); index++)
				{
					int id = uniqueIds.get(index);
					if (notes[index] == null)
					{
						nullNoteIds.add(id);
					}
				}
				if (!CollectionUtils.isEmpty(nullNoteIds))
				{
					NoteListApi noteItemsApi = new NoteListApi(
							CollectionUtils.toArray(nullNoteIds));
					// A synchronous network call, so loadItems has to run off the main thread, as
					// discardItems arranges.
					List<Note> noteList = (List<Note>) noteItemsApi.syncCall(activity);
					CollectCache.getInstance().saveNotes(nullNoteIds, noteList);
				}
			}
			QuestionWithSolution[] qws = TableRegistry.getSyncStatusTable()
					.getByIds(uniqueIds);
			// Results for the unique ids are mapped back onto every position of ids, e.g. [5, 7,
			// 5] receives three entries.
			QuestionWithSolution[] qwsCache = (QuestionWithSolution[]) alignData(ids,
					uniqueIds, qws, QuestionWithSolution.class);
			// ids becomes what storeFetched returns, and only those ids are requested below.
			ids = storeFetched(ids, qwsCache);
		}
		if (!CollectionUtils.isEmpty(ids))
		{
			List<Integer> idsToGet = getUniqueIds(ids);
			// The ids left to request are sent once each; alignData spreads the results back over
			// repeated ids.
			if (idsToGet.size() > ids.size())
			{
				throw new IllegalArgumentException(
						"ids and arrayIndexes doesn't match");
			}
			ListSolutionApi api = new ListSolutionApi(idsToGet)
			{
			};
			QuestionWithSolution[] solutions = (QuestionWithSolution[]) new SyncRequest(
					api).syncCall(activity).result;
			if (ArrayUtils.isEmpty(solutions))
			{
				// An empty or null reply aborts the whole load, so answers, evaluations and
				// compositions are not prefetched.
				throw new RequestAbortedException("solutions null, maybe 417");
			}
			solutions = (QuestionWithSolution[]) alignData(ids, idsToGet, solutions,
					QuestionWithSolution.class);
			putItems(ids, solutions);
		}
		// Answer and evaluation prefetch is best effort: an exception is logged and loadItems
		// still returns normally.
		if (!questionOnly && loadUserMeta)
		{
			try
			{
				prefetchAnswers(uniqueIds, connected);
				prefetchEvaluations(activity, uniqueIds, connected);
			}
			catch (Exception e)
			{
				Logger.error(this, "", e);
			}
		}
		// Compositions are prefetched in question-only mode too, with the same best-effort
		// handling.
		if (saveEnabled)
		{
			try
			{
				prefetchCompositions(activity, uniqueIds, connected);
			}
			catch (Exception e)
			{
				Logger.error(this, "", e);
			}
		}
	}

	protected void prefetchAnswers(List<Integer> ids,
			boolean connected)
	{
		if (connected)
		{
			// fetch the answers that are not cached yet
			List<Integer> idsToGet = new ArrayList();
			// The answers array runs parallel to ids; a null slot marks an answer that still has
			// to be fetched.
			UserAnswer[] userAnswers=QuestionCache.loadUserAnswers(ids);
			for (int index = 0; index < ids.size(); index++)
			{
				if (userAnswers[index] == null)
				{
					idsToGet.add(ids.get(index));
				}
			}
			if (!CollectionUtils.isEmpty(idsToGet))
			{
				QuestionCache.fetchUserAnswers(idsToGet);
			}			
			// Text evaluations receive the answers read before the fetch, so answers fetched just
			// now are not among them.
			prefetchTextEvaluations(userAnswers, null);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected final void discardItems(final List ids)
	{
		AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>()
		{
			@Override
			protected Void doInBackground(Void... arrays)
			{
				try
				{
					loadItems(ids);
					// Broadcasts are posted only when loadItems returned without an exception, one
					// intent per id, repeats included.
					ActivityTracker.getInstance3().post(new Runnable()
					{
						@Override
						public final void run()
						{
							for (Object id : ids)
							{
								GotQuestionIntent intent = new GotQuestionIntent(
										(Integer) id);
								activity.controller.sendLocalBroadcast(intent);
							}
						}
					});
				}
				catch (Exception e)
				{
					Logger.error(
							QuestionIdSolutionPrefetcher.this,
							"getFromServerAsync failed", e);
				}
				return null;
			}
		};
		// executeOnExecutor needs API level 11; older versions fall back to execute and do not use
		// this instance's pool.
		if (!BuildUtils.isPreHoneycomb())
		{
			task.executeOnExecutor(executor, new Void[] {});
		}
		else
		{
			task.execute(new Void[] {});
		}
	}
}
