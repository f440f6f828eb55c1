// Overlays shown over the page from the Remote Config values that Overlays.inject puts in
// window.__B688: an ad banner, a contact button and a popup, each only when its *_enabled key is
// on. Links leave the app through the B688Bridge JavaScript interface.
(function () {
  var c = window.__B688;
  if (!c || !document.body || document.getElementById('b688-overlays')) return;

  var root = document.createElement('div');
  root.id = 'b688-overlays';
  document.body.appendChild(root);

  function open(url) {
    if (url && window.B688Bridge) window.B688Bridge.openUrl(String(url));
  }
  function el(tag, css, text, parent) {
    var e = document.createElement(tag);
    e.style.cssText = css;
    if (text) e.textContent = text;
    (parent || root).appendChild(e);
    return e;
  }
  function joined(a, b) {
    return [a, b].filter(function (s) { return s; }).join(' ');
  }
  var box = 'position:fixed;z-index:2147483000;font:14px sans-serif;color:#fff4e8;';

  if (c.ad_enabled) {
    var ad = el('div', box + 'left:8px;right:8px;bottom:8px;display:flex;align-items:center;' +
      'gap:10px;padding:8px 12px;background:#2a1c16;border-radius:12px;cursor:pointer;');
    ad.className = 'b688-ad';
    if (c.ad_icon) el('img', 'width:36px;height:36px;border-radius:8px;', '', ad).src = c.ad_icon;
    var words = el('div', 'flex:1;', '', ad);
    el('div', 'font-weight:bold;', c.ad_title, words);
    el('div', 'color:#c8b4a2;font-size:12px;', c.ad_subtitle, words);
    if (c.ad_stub_num) el('div', 'color:#ff9a3c;font-weight:bold;', joined(c.ad_stub_num, c.ad_stub_cap), ad);
    ad.onclick = function () { open(c.ad_link); };
  }

  if (c.contact_enabled) {
    var contact = el('div', box + 'right:12px;bottom:' + (c.ad_enabled ? '72px' : '12px') + ';' +
      'padding:10px 16px;background:#e0532a;border-radius:22px;cursor:pointer;', c.contact_label || 'Contact');
    contact.className = 'b688-contact';
    contact.onclick = function () { open(c.contact_url); };
  }

  var every = (parseFloat(c.popup_every_hours) || 0) * 3600000;
  var last = 0;
  try { last = parseInt(localStorage.getItem('b688_popup_at'), 10) || 0; } catch (e) {}
  if (c.popup_enabled && Date.now() - last >= every) {
    try { localStorage.setItem('b688_popup_at', String(Date.now())); } catch (e) {}
    var scrim = el('div', box + 'inset:0;display:flex;align-items:center;justify-content:center;' +
      'background:rgba(0,0,0,.7);');
    scrim.className = 'b688-popup';
    var card = el('div', 'position:relative;width:80%;max-width:340px;padding:20px;text-align:center;' +
      'background:#2a1c16;border-radius:16px;', '', scrim);
    var close = el('div', 'position:absolute;top:8px;right:12px;font-size:20px;cursor:pointer;', '×', card);
    close.onclick = function () { root.removeChild(scrim); };
    if (c.popup_badge) el('div', 'display:inline-block;padding:2px 10px;background:#e0532a;border-radius:10px;' +
      'font-size:12px;', c.popup_badge, card);
    if (c.popup_image) el('img', 'display:block;width:100%;margin-top:12px;border-radius:10px;', '', card).src = c.popup_image;
    el('div', 'margin-top:12px;font-size:18px;font-weight:bold;', c.popup_title, card);
    el('div', 'margin-top:8px;color:#c8b4a2;', c.popup_text, card);
    if (c.popup_reel_num) el('div', 'margin-top:8px;color:#ff9a3c;font-size:22px;font-weight:bold;',
      joined(c.popup_reel_num, c.popup_reel_sym), card);
    var cta = el('div', 'margin-top:16px;padding:12px;background:#e0532a;border-radius:12px;cursor:pointer;' +
      'font-weight:bold;', c.popup_cta || 'Open', card);
    cta.onclick = function () { open(c.popup_link); };
  }
})();
